// Stands in for a library internal merged into the app (gms measurement zzhy scion); reached by no job.
package S2;

public class c0_2 {
    public r1_2 K;
    public H_2 H;
    public v0_2 O;

    public static void d(Object component) {
    }

    public static void e(Object component) {
    }

    public static void f(Object component) {
    }
}
