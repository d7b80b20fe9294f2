// Stands in for a library internal merged into the app (gms measurement config); reached by no job.
package S2;

public class e_2 {
    public W_2 D;
}
