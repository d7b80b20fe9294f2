// Stands in for a library internal merged into the app (gms measurement service holder); reached by no job.
package S2;

public class f0_2 {
    public k1_2 z;
}
