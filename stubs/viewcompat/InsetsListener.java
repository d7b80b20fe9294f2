// Stands in for a library internal merged into the app (androidx.core OnApplyWindowInsetsListener); reached by no job.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
