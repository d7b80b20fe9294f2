// Stands in for a library internal merged into the app (androidx.activity ActivityResultCallback); reached by no job.
package androidx.activity.result;

public interface b_2 {
    void i(Object result);
}
