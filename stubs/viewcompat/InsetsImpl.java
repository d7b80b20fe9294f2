// Stands in for a library internal merged into the app (androidx.core WindowInsetsCompat.Impl); reached by no job.
package viewcompat;

public class InsetsImpl {
    /**
     * Always false, unlike the real insets, which may be consumed.
     */
    public boolean isConsumed() {
        return false;
    }
}
