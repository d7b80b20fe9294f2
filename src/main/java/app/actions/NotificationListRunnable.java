/*
 * Deferred work for the notification list screen, picked by an action code. Code 0 loads the
 * adaptive banner ad, and code 1 closes the time picker dialog and warns when no daily
 * notification is enabled. Any other code clears isRefreshing, which TimePickerSaveListener
 * schedules one second after a save.
 */
package app.actions;

import app.dispatch.ScheduleCallback;
import app.quotes.AppState;
import app.quotes.Utils;

import com.google.android.material.snackbar.Snackbar;
import com.galnonia.torvevio.activities.NotificationListActivity;

public final class NotificationListRunnable implements Runnable {

    public final NotificationListActivity activity;
    public final int action;

    public NotificationListRunnable(NotificationListActivity a, int t) {
        this.activity = a;
        this.action = t;
    }

    @Override
    public final void run() {
        NotificationListActivity activity = this.activity;
        int action = this.action;
        if (action == 0) {
            AppState.loadAdaptiveBanner(activity, activity.adContainer, activity.adView, new ScheduleCallback(23, this));
        } else if (action == 1) {
            Utils.dismissDialog(activity.timePickerDialog);
            // Use count for notification check
            int dailyCount = activity.countDailyNotifications();
            // Only a count of zero shows the long snackbar; any positive count shows nothing.
            if (dailyCount == 0) {
                Utils.showSnackbar(activity.rootLayout, activity.anchorLayout, "Kindly add/enable at least one daily notification", Snackbar.LENGTH_LONG);
            }
        } else {
            activity.isRefreshing = false;
        }
    }
}
