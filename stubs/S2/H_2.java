// Stands in for a library internal merged into the app (gms measurement zzgb log); reached by no job.
package S2;

public class H_2 {
    public Channel K;
    public Channel F;
    public Channel N;
    public Channel L;
    public Channel M;

    public static class Channel {
        public void d(String message) {
        }

        public void c(Object value, String message) {
        }

        public void b(Object first, Object second, String message) {
        }
    }
}
