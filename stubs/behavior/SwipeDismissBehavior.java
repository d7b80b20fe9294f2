// Stands in for a library internal merged into the app (material SwipeDismissBehavior: its package-private swipeDirection and listener); reached by no job.
package behavior;

import android.view.View;

import core.DismissListener;

public class SwipeDismissBehavior {
    public int e;
    public DismissListener b;

    public boolean canSwipeDismissView(View view) {
        return false;
    }
}
