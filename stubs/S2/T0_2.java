// Stands in for a library internal merged into the app (gms measurement service connection); reached by no job.
package S2;

public class T0_2 {
    public L0_2 B;
}
