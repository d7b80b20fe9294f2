/*
 * Handles the three buttons of the custom dialog that SettingsFragment shows when the notification
 * switch is turned off while permission is granted. Index 0 (allow) turns the switch back on.
 * Index 1 (disable) keeps it off and cancels every enabled reminder. Any other index (close) turns
 * it back on only if POST_NOTIFICATIONS is still granted. Each path vibrates, dismisses the
 * fragment's notificationDialog and logs an analytics event.
 */
package app.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.quotes.AppState;
import app.quotes.Utils;

public final class NotificationDialogButtonListener implements View.OnClickListener {
    public final int actionIndex;
    public final SettingsFragment fragment;

    public NotificationDialogButtonListener(SettingsFragment settingsFragment, int i) {
        this.actionIndex = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        switch (actionIndex) {
            case 0:
                Utils.vibrate(settingsFragment.getContext());
                settingsFragment.notificationDialog.dismiss();
                settingsFragment.notificationPreference.setChecked(true);
                Utils.logEvent(settingsFragment.analytics, settingsFragment.logTag , "SETTINGS", "NOT_ALLOW");
                return;
            case 1:
                Utils.vibrate(settingsFragment.getContext());
                settingsFragment.notificationDialog.dismiss();
                // SettingsActionListener reads this flag when the reminder list is opened; while
                // it is false, that path turns the switch back on if permission is granted.
                settingsFragment.notificationsEnabled = false;
                settingsFragment.cancelAllReminders();
                AppState.resetState();
                Utils.logEvent(settingsFragment.analytics, settingsFragment.logTag , "SETTINGS", "NOT_DISABLE");
                return;
            default:
                Utils.vibrate(settingsFragment.getContext());
                // Without permission the switch is left off, which matches the state that opened
                // this dialog.
                if (ContextCompat.checkSelfPermission((settingsFragment.getActivity()), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    settingsFragment.notificationPreference.setChecked(true);
                }
                settingsFragment.notificationDialog.dismiss();
                Utils.logEvent(settingsFragment.analytics, settingsFragment.logTag, "SETTINGS", "NOT_CLOSE");
                return;
        }
    }
}
