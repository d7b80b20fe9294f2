// Stands in for a library internal merged into the app (gms measurement settings); reached by no job.
package S2;

public class D_2 {
    public String P;

    public void G() {
    }
}
