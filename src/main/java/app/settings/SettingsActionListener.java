/*
 * Handles clicks on three settings rows, chosen by actionIndex: 0 rates the app, 1 opens the
 * reminder list, and any other value opens the system text-to-speech settings. Each branch calls
 * the click feedback helper and returns true so the preference treats the click as handled. Every
 * branch except the reminder one logs a SETTINGS event.
 */
package app.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.NotificationListActivity;

import app.quotes.Utils;

public final class SettingsActionListener implements Preference.OnPreferenceClickListener {
    public final int actionIndex;
    public final SettingsFragment fragment;

    public SettingsActionListener(SettingsFragment settingsFragment, int i) {
        this.actionIndex = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = this.fragment;
        switch (actionIndex) {
            case 0:
                Utils.clickFeedback(settingsFragment.getActivity());
                Utils.openPlayStore(settingsFragment.getActivity(), "com.galnonia.torvevio");
                // Marks the app as rated in the fragment's Prefs store and tells MainActivity
                // through its static hook right after the store is opened; the outcome of the
                // store visit is not checked.
                Utils.markRated(settingsFragment.alarmRepository);
                MainActivity.onRated();
                Utils.logEvent(settingsFragment.analytics, settingsFragment.logTag , "SETTINGS", "RATING");
                return true;
            case 1:
                boolean wasEnabled = settingsFragment.notificationsEnabled;
                Utils.clickFeedback(settingsFragment.getActivity());
                settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), NotificationListActivity.class));
                // Runs right after startActivity rather than after the user returns, so it
                // reflects the permission at click time.
                boolean granted = ContextCompat.checkSelfPermission((settingsFragment).getActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
                // If the fragment's flag is off but POST_NOTIFICATIONS is granted, the switch is
                // checked and its key is written to Prefs as true, so opening reminders turns the
                // master switch back on.
                if (!settingsFragment.notificationsEnabled && granted) {
                    settingsFragment.notificationPreference.setChecked(true);
                    settingsFragment.alarmRepository.putBoolean((settingsFragment.getString(R.string.key_notifications_preference)), true);
                    return true;
                }
                return true;
            default:
                Utils.clickFeedback(settingsFragment.getActivity());
                Intent intent = new Intent();
                // The platform settings action string is used directly; FLAG_ACTIVITY_NEW_TASK
                // starts that screen in its own task.
                intent.setAction("com.android.settings.TTS_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settingsFragment.startActivity(intent);
                Utils.logEvent(settingsFragment.analytics, settingsFragment.logTag , "SETTINGS", "TTS_SETTINGS");
                return true;
        }
    }
}
