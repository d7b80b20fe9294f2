// Stands in for a library internal merged into the app (gms measurement upload component); reached by no job.
package S2;

public class W0_2 {
    public W0_2(k1_2 service) {
    }

    public void z() {
    }

    public com.google.android.gms.internal.ads.KI G;
}
