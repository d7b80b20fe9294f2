/*
 * Reacts to a finished ad-consent request by saving whether ads may be requested and, only when
 * they may, turning ads on for the whole app and loading them.
 */
package app.actions;

import com.google.android.gms.internal.ads.As;
import com.galnonia.torvevio.activities.MainActivity;
import app.quotes.AppState;

public final class ConsentResultListener {
    public final MainActivity activity;

    public ConsentResultListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onConsentResult(As it) {
        if (it != null) {
            boolean showRateAppPrompt = MainActivity.showRateAppPrompt;
            activity.getClass();
        }
        // The flag is written whether true or false, so a false answer overwrites an earlier
        // stored true.
        boolean canLoad = this.activity.consentInformation.canRequestAds();
        this.activity.prefs.putBoolean("KEY_CAN_REQUEST_ADS", canLoad);
        if (canLoad) {
            AppState.canRequestAds = true;
            AppState.initAds(this.activity.getApplicationContext());
            this.activity.loadAds();
        }
    }
}
