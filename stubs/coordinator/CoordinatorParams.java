// Stands in for a library internal merged into the app (coordinatorlayout CoordinatorLayout.LayoutParams); reached by no job.
package coordinator;

import android.view.ViewGroup;

public class CoordinatorParams extends ViewGroup.LayoutParams {
    public Object behavior;

    public CoordinatorParams(int width, int height) {
        super(width, height);
    }
}
