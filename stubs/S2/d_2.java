// Stands in for a library internal merged into the app (gms measurement zzo app entry); reached by no job.
package S2;

public class d_2 {
    public Ref B;
    public String z;

    public interface Ref {
        Object g();
    }
}
