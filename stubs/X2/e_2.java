// Stands in for a library internal merged into the app (gms tasks OnFailureListener); reached by no job.
package X2;

public interface e_2 {
    void e(Exception e);
}
