// Stands in for the Tasks helpers (play-services-tasks) under the name R8 gave them: call(Executor, Callable); no logic.
package P2;

public final class z_2 {
    public static void f(Object callable, Object executor) {
    }
}
