// Stands in for a library internal merged into the app (gms tasks zzw task); reached by no job.
package X2;

public class u_2 extends i_2 {
    public void u() {
    }

    public void s(Exception e) {
    }

    public void t(Object result) {
    }
}
