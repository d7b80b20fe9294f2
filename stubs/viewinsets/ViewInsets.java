// Stands in for a library internal merged into the app (androidx.core ViewCompat insets dispatch); reached by no job.
package viewinsets;

import android.view.View;

public final class ViewInsets {
    /**
     * Always null here, unlike ViewCompat, which returns insets.
     */
    public static InsetsHolder applyInsets(View view, InsetsHolder insets) {
        return null;
    }

    /**
     * Always null here, unlike ViewCompat dispatch.
     */
    public static InsetsHolder dispatchInsets(View view, InsetsHolder insets) {
        return null;
    }
}
