/*
 * Handles the buttons of the notification settings dialogs, with one action code per instance.
 * Codes 0 to 4 match the buttons wired in NotificationListClickListener's settings guide, and
 * codes 5 to 7 and the fallback log under the XIAOMI_ALERT category instead. Every branch hides
 * the keyboard, dismisses the dialog and calls AppState.save. The auto-start branches also write
 * preference flags before saving.
 */
package app.actions;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.quotes.AppState;
import app.quotes.Utils;

import com.galnonia.torvevio.activities.NotificationListActivity;

public final class NotificationSettingsDialogListener implements View.OnClickListener {
    public final NotificationListActivity activity;
    public final Dialog dialog;
    public final int action;

    public NotificationSettingsDialogListener(NotificationListActivity a, Dialog d, int t) {
        this.activity = a;
        this.dialog = d;
        this.action = t;
    }

    @Override
    public final void onClick(View view) {
        NotificationListActivity activity = this.activity;
        Dialog dialog = this.dialog;
        int action = this.action;

        if (action == 0) {
            Utils.hideKeyboard(activity.context);

            // Codes 0, 5 and 7 share this sequence: open autoStartIntent, dismiss, set
            // KEY_AUTO_START_GIVEN to true, and set KEY_XIAOMI_ALERT only when isXiaomiDevice is
            // true. They differ only in the event they log.
            activity.startActivity(activity.autoStartIntent);
            dialog.dismiss();
            activity.prefs.putBoolean("KEY_AUTO_START_GIVEN", true);
            if (activity.isXiaomiDevice) {
                activity.prefs.putBoolean("KEY_XIAOMI_ALERT", true);
            }

            AppState.save();

            Utils.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_LIST", "AUTO_START_TAP");
        } else if (action == 4) {
            Utils.hideKeyboard(activity.context);
            dialog.dismiss();
            AppState.save();
            Utils.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_LIST", "REMINDER_CLOSE");
        } else if (action == 3) {
            Utils.hideKeyboard(activity.context);
            // Code 3 opens troubleshooting before dismissing and saving, while code 6 saves first
            // and opens it last; both reach the same screen.
            NotificationListActivity.openTroubleshooting(activity);
            dialog.dismiss();
            AppState.save();
            Utils.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_LIST", "TROUBLESHOOTING");
        } else if (action == 2) {
            Utils.hideKeyboard(activity.context);
            Utils.openAppSettings(activity.context);
            dialog.dismiss();
            AppState.save();
            Utils.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_LIST", "OPEN_SETTINGS");
        } else if (action == 1) {
            Utils.hideKeyboard(activity.context);
            try {
                // Wrapped in a try because a device may have no activity for this settings action.
                // The exception is logged, and the dialog is still dismissed and state saved.
                Intent powerIntent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                activity.startActivity(powerIntent);
            } catch (Exception e) {
                Utils.logException(e);
            }
            dialog.dismiss();
            AppState.save();
            Utils.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_LIST", "BATTERY_OPTIMIZATION");
        } else if (action == 5) {
            Utils.hideKeyboard(activity.context);
            activity.startActivity(activity.autoStartIntent);
            dialog.dismiss();
            activity.prefs.putBoolean("KEY_AUTO_START_GIVEN", true);
            if (activity.isXiaomiDevice) {
                activity.prefs.putBoolean("KEY_XIAOMI_ALERT", true);
            }

            AppState.save();

            // Analytics
            Utils.logEvent(activity.analytics, activity.screenName, "XIAOMI_ALERT", "Allow");
        } else if (action == 6) {
            Utils.hideKeyboard(activity.context);
            // Code 6 dismisses and saves before opening troubleshooting, the reverse of code 3's
            // order.
            dialog.dismiss();
            AppState.save();
            NotificationListActivity.openTroubleshooting(activity);

            // Analytics
            Utils.logEvent(activity.analytics, activity.screenName, "XIAOMI_ALERT", "TROUBLESHOOTING");

        } else if (action == 7) {
            Utils.hideKeyboard(activity.context);
            activity.startActivity(activity.autoStartIntent);
            dialog.dismiss();
            activity.prefs.putBoolean("KEY_AUTO_START_GIVEN", true);
            if (activity.isXiaomiDevice) {
                activity.prefs.putBoolean("KEY_XIAOMI_ALERT", true);
            }

            AppState.save();

            // Analytics
            Utils.logEvent(activity.analytics, activity.screenName, "XIAOMI_ALERT", "Allow");

        } else {
            // Any code outside 0 to 7 closes the dialog without opening anything.
            Utils.hideKeyboard(activity.context);
            dialog.dismiss();
            AppState.save();
            Utils.logEvent(activity.analytics, activity.screenName, "XIAOMI_ALERT", "CLOSE");
        }
    }
}
