// Stands in for a library internal merged into the app (gms measurement upload component); reached by no job.
package S2;

public class i_2 {
    public i_2(k1_2 service) {
    }

    public void z() {
    }

    public void w0() {
    }
}
