// Stands in for a library internal merged into the app (firebase-database WebSocketConnection); reached by no job.
package a4;

public class B_2 {
    public boolean c;
    public Object e;
    public logging.LogWrapper j;

    public static void a(B_2 connection) {
    }

    public void e() {
    }

    public void b(String message) {
    }

    public void d(int frameCount) {
    }
}
