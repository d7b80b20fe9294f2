// Stands in for a library internal merged into the app (gms tasks OnCompleteListener); reached by no job.
package X2;

public interface d_2 {
    void a(i_2 task);
}
