/*
 * Handles clicks on settings rows whose action opens something outside this screen, with
 * actionIndex picking the action: 0 opens the app's store page, 1 starts the feedback flow, and
 * any other value opens the URL held in the settings_details string. Each branch calls the click
 * feedback helper, logs a SETTINGS analytics event and returns true to mark the click handled.
 */
package app.settings;

import androidx.preference.Preference;

import com.galnonia.torvevio.R;

import app.quotes.Utils;

public final class AppLinkListener implements Preference.OnPreferenceClickListener {
    public final int actionIndex;
    public final SettingsFragment fragment;

    public AppLinkListener(SettingsFragment settingsFragment, int i) {
        this.actionIndex = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = this.fragment;
        switch (actionIndex) {
            case 0:
                Utils.clickFeedback(settingsFragment.getActivity());
                // Only the store launch is wrapped, so a failure there is logged and the UPDATE
                // event is still recorded.
                try {
                    Utils.openPlayStore(settingsFragment.getActivity(), "com.galnonia.torvevio");
                } catch (Exception e) {
                    Utils.logException(e);
                }
                Utils.logEvent(settingsFragment.analytics, settingsFragment.logTag , "SETTINGS", "UPDATE");
                return true;
            case 1:
                Utils.clickFeedback(settingsFragment.getActivity());
                Utils.sendFeedback(settingsFragment.getActivity());
                Utils.logEvent(settingsFragment.analytics, settingsFragment.logTag , "SETTINGS", "SEND_FEEDBACK");
                return true;
            default:
                Utils.clickFeedback(settingsFragment.getActivity());
                Utils.openUrl(settingsFragment.getActivity(), settingsFragment.getResources().getString(R.string.settings_details));
                Utils.logEvent(settingsFragment.analytics, settingsFragment.logTag , "SETTINGS", "PRIVACY_POLICY");
                return true;
        }
    }
}
