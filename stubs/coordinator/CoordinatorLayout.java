// Stands in for a library internal merged into the app (coordinatorlayout CoordinatorLayout: its private mLastInsets and mDrawStatusBarBackground); reached by no job.
package coordinator;

import android.content.Context;
import viewcompat.InsetsCompat;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public InsetsCompat M;
    public boolean N;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
