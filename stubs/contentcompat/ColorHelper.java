// Stands in for a library internal merged into the app (androidx.core ContextCompat.getColor); reached by no job.
package contentcompat;

public final class ColorHelper {
    /**
     * Always 0 here; ContextCompat resolves the color.
     */
    public static int getColor(android.content.Context context, int resId) {
        return 0;
    }
}
