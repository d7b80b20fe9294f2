// Stands in for a library internal merged into the app (androidx.core AccessibilityViewCommand); reached by no job.
package accessibility;

import android.view.View;

public interface AccessibilityCommand {
    boolean perform(View view);
}
