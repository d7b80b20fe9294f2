/*
 * Handles the two buttons of the dialog that SettingsFragment shows when the notification switch
 * is turned on without POST_NOTIFICATIONS permission. Index 0 sends the user to the system
 * notification settings; any other index cancels and turns the switch back off. Both paths
 * vibrate, dismiss the dialog and log an event.
 */
package app.settings;

import android.content.DialogInterface;

import app.quotes.Utils;

public final class NotificationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final int actionIndex;
    public final SettingsFragment fragment;

    public NotificationSettingsDialogListener(SettingsFragment settingsFragment, int i) {
        this.actionIndex = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsFragment settingsFragment = this.fragment;
        switch (actionIndex) {
            case 0:
                // Set before leaving, so that SettingsFragment.onResume checks the permission
                // again on return and reschedules reminders if it is now granted.
                settingsFragment.awaitingPermission = true;
                Utils.vibrate(settingsFragment.getContext());
                Utils.openNotificationSettings((settingsFragment).getContext());
                dialogInterface.dismiss();
                Utils.logEvent(settingsFragment.analytics, settingsFragment.logTag , "SETTINGS", "OPEN_SETTINGS");
                return;
            default:
                Utils.vibrate(settingsFragment.getContext());
                dialogInterface.dismiss();
                // Reverts the switch the user just turned on, because permission is still missing.
                settingsFragment.notificationPreference.setChecked(false);
                Utils.logEvent(settingsFragment.analytics, settingsFragment.logTag, "NOT_OPEN_SETTINGS_DIALOG", "CANCEL");
                return;
        }
    }
}
