// Stands in for a library internal merged into the app (gms measurement upload component); reached by no job.
package S2;

public class e1_2 {
    public e1_2(k1_2 service) {
    }

    public void z() {
    }
}
