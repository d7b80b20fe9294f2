// Stands in for a library internal merged into the app (material SwipeDismissBehavior.OnDismissListener); reached by no job.
package core;

import android.view.View;

public interface DismissListener {
    void onDismiss(View view);
}
