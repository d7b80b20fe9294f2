// Stands in for a library internal merged into the app (gms measurement utils); reached by no job.
package S2;

public class r1_2 {
    public void S(com.google.android.gms.internal.measurement.V_2 receiver, Long value) {
    }
}
