// Stands in for a library internal merged into the app (androidx.core ViewCompat.getElevation); reached by no job.
package viewcompat;

public final class ViewElevations {
    /**
     * Always 0, unlike ViewCompat, which returns the view's elevation.
     */
    public static float getElevation(android.view.View view) {
        return 0f;
    }
}
