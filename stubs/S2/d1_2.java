// Stands in for a library internal merged into the app (gms measurement trigger uri); reached by no job.
package S2;

public class d1_2 {
    public int B;
    public long A;
    public String z;
}
