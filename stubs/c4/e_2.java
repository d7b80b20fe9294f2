// Stands in for a library internal merged into the app (firebase-database Event); reached by no job.
package c4;

public class e_2 {
    public Spec e() {
        return null;
    }

    public static class Spec {
        public Path a;
    }

    public interface Path {
        k4.c_2 H();
    }
}
