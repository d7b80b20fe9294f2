// Stands in for a library internal merged into the app (gms measurement trigger future callback); reached by no job.
package N0;

public class l_2 {
    public Object A;
    public Object B;

    public void v(Throwable throwable) {
    }
}
