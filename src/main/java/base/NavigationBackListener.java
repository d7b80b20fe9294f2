package base;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation click of a screen: it acts as the back key. The kind number names the screen.
 */
public final class NavigationBackListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public NavigationBackListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The toolbar arrow and the back key share one path: whatever this activity's
        // onBackPressed does.
        activity.onBackPressed();
    }
}
