/*
 * Handles two settings rows by actionIndex: 0 opens the social profile named by
 * AppState.instagramHandle, and any other value opens CreditsActivity. Both branches call the
 * click feedback helper, log a SETTINGS event and return true to mark the click handled.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.galnonia.torvevio.activities.CreditsActivity;

import app.quotes.AppState;
import app.quotes.Utils;

public final class SocialCreditsListener implements Preference.OnPreferenceClickListener {
    public final int actionIndex;
    public final SettingsFragment fragment;

    public SocialCreditsListener(SettingsFragment settingsFragment, int i) {
        this.actionIndex = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = this.fragment;
        switch (actionIndex) {
            case 0:
                Utils.clickFeedback(settingsFragment.getActivity());
                Context context = (settingsFragment).getActivity();
                try
                {
                    // The profile address is the service's base web address with the handle
                    // appended; a null handle makes concat throw, and the outer catch logs it.
                    String likeUrl = "https://www.instagram.com/".concat(AppState.instagramHandle);
                    Uri uri = Uri.parse(likeUrl);
                    Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
                    // Pinning the package makes the intent open the profile in the service's own
                    // app when that app is installed.
                    launchIntent.setPackage("com.instagram.android");

                    try {
                        context.startActivity(launchIntent);
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                } catch (Exception e) {
                    // Other failures, including a missing handler on the retry, are logged, and
                    // the INSTAGRAM event below is still recorded.
                    Utils.logException(e);
                }
                Utils.logEvent(settingsFragment.analytics, settingsFragment.logTag , "SETTINGS", "INSTAGRAM");
                return true;
            default:
                Utils.clickFeedback(settingsFragment.getActivity());
                settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), CreditsActivity.class));
                Utils.logEvent(settingsFragment.analytics, settingsFragment.logTag , "SETTINGS", "CREDITS");
                return true;
        }
    }
}
