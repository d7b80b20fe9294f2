package navigation;

import android.app.Activity;
import android.content.Intent;

import com.galnonia.torvevio.activities.MainActivity;

/**
 * Delayed navigation (code 18): opens the dashboard from the splash screen and closes the splash.
 */
public final class NavigateTask implements Runnable {
    public final int code;
    public final Activity activity;

    public NavigateTask(int code, Activity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing the splash keeps it off the back stack, so pressing Back on the dashboard does
        // not return to it.
        activity.finish();
    }
}
