// Stands in for a library internal merged into the app (material ThemeEnforcer); reached by no job.
package enforce;

import android.content.Context;
import android.util.AttributeSet;

public final class ThemeEnforcer {
    /**
     * Never throws here; material throws for an unaccepted theme.
     */
    public static void checkCompatibleTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    public static void checkTextAppearance(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes, int[] indices) {
    }
}
