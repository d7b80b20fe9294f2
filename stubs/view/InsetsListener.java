// Stands in for a library internal merged into the app (androidx.core OnApplyWindowInsetsListener); reached by no job.
package view;

import android.view.View;

public interface InsetsListener {
    InsetsState onApplyInsets(View view, InsetsState insets);
}
