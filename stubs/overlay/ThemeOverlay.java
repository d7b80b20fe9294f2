// Stands in for a library internal merged into the app (material MaterialThemeOverlay); reached by no job.
package overlay;

import android.content.Context;
import android.util.AttributeSet;

public final class ThemeOverlay {
    /**
     * Returns the context unwrapped, unlike MaterialThemeOverlay, which may apply an overlay.
     */
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
