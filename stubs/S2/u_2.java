// Stands in for a library internal merged into the app (gms measurement flags); reached by no job.
package S2;

public final class u_2 {
    public static Object x0;
    public static Object O0;
    public static Object I0;
}
