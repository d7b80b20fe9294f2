/*
 * Main-screen counterpart of the notification list's settings alert. The action is fixed at
 * construction and the DialogInterface button index is ignored, so each button needs its own
 * instance.
 */
package app.actions;

import android.content.DialogInterface;

import app.quotes.Utils;

import com.galnonia.torvevio.activities.MainActivity;

/**
 * Handles the open-settings alert: action 0 opens the app settings, and every other value
 * cancels.
 */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public SettingsDialogClickListener(MainActivity a, int t){
        this.activity   = a;
        this.action    = t;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        MainActivity activity = this.activity;
        if(action == 0){
            // Set before the settings screen is opened; the cancel path leaves openedSettings
            // unchanged.
            activity.openedSettings = true;
            Utils.hideKeyboard(activity);
            Utils.openAppSettings(activity);
            dialogInterface.dismiss();
            Utils.logEvent(activity.analytics, activity.screenClassName, "NOT_OPEN_SETTINGS_DIALOG", "OPEN_SETTINGS");
        }
        else{
            Utils.hideKeyboard(activity);
            dialogInterface.dismiss();
            // Both paths log under NOT_OPEN_SETTINGS_DIALOG and differ only in the event label.
            Utils.logEvent(activity.analytics, activity.screenClassName, "NOT_OPEN_SETTINGS_DIALOG", "CANCEL");
        }
    }
}
