// Stands in for a library internal merged into the app (androidx.core OnApplyWindowInsetsListener); reached by no job.
package viewinsets;

import android.view.View;

public interface InsetsListener {
    InsetsHolder applyWindowInsets(View view, InsetsHolder insets);
}
