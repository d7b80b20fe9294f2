package core;

import android.app.Activity;

/**
 * Holds the screen a banner callback works on.
 */
public final class ActivityHolder {
    public final Activity activity;

    /**
     * Kept as given. Null is not checked.
     */
    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
