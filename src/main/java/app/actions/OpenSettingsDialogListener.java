/*
 * Handles an open-settings alert on the notification list screen. The button index passed by
 * DialogInterface is ignored, so each button needs its own instance: code 0 opens the app settings
 * and any other code cancels.
 */
package app.actions;

import android.content.DialogInterface;

import app.quotes.Utils;

import com.galnonia.torvevio.activities.NotificationListActivity;

public final class OpenSettingsDialogListener implements DialogInterface.OnClickListener {
    public final NotificationListActivity activity;
    public final int action;

    public OpenSettingsDialogListener(NotificationListActivity a, int t){
        this.activity   = a;
        this.action    = t;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NotificationListActivity activity = this.activity;
        int action = this.action;

        if(action == 0){
            Utils.hideKeyboard(activity.context);
            Utils.openAppSettings(activity.context);
            dialogInterface.dismiss();
            // Set only after settings are opened and only on this path; cancel leaves
            // settingsRequested as it was.
            activity.settingsRequested = true;
            Utils.logEvent(activity.analytics, activity.screenName, "OPEN_SETTINGS_DIALOG", "OPEN_SETTINGS");
        }
        else{
            Utils.hideKeyboard(activity.context);
            dialogInterface.dismiss();
            Utils.logEvent(activity.analytics, activity.screenName, "OPEN_SETTINGS_DIALOG", "CANCEL");
        }
    }
}
