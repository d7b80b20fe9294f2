// Stands in for a library internal merged into the app (recyclerview LayoutManager bounds callback); reached by no job.
package recycler;

import android.view.View;

public class AxisHelper implements BoundsCallback {
    public int axis;
    public LayoutController layout;

    public int childStart(View child) {
        return 0;
    }

    public int childEnd(View child) {
        return 0;
    }
}
