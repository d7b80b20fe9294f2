// Stands in for a library internal merged into the app (gms tasks continuation completion listener); reached by no job.
package X2;

public class p_2 {
    public Object d;
    public u_2 c;

    public void e(Exception e) {
    }

    public void a() {
    }
}
