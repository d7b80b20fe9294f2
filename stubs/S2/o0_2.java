// Stands in for a library internal merged into the app (gms measurement consent precedence); reached by no job.
package S2;

public final class o0_2 {
    public static boolean h(Integer proposed, Integer stored) {
        return false;
    }
}
