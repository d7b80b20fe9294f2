// Stands in for a library internal merged into the app (gms Preconditions); reached by no job.
package P2;

public final class z_2 {
    public static void p(Object value) {
    }

    public static void r(String message, boolean condition) {
    }
}
