// Stands in for a library internal merged into the app (gms tasks OnSuccessListener); reached by no job.
package X2;

public interface f_2 {
    void b(Object result);
}
