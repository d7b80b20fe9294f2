// Stands in for library internals merged into the app under this name (gms Preconditions, and the
// play-services-tasks call(Executor, Callable) helper); reached by no job, no logic.
package P2;

public final class z_2 {
    public static void p(Object value) {
    }

    public static void r(String message, boolean condition) {
    }

    public static void f(Object callable, Object executor) {
    }
}
