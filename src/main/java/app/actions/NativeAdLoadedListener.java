package app.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.ab;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.MainActivity;

import app.quotes.AppState;

/**
 * Native ad listener for the dashboard. The activity owns the ad it is currently showing.
 */
public final class NativeAdLoadedListener implements s2.b_2 {
    public final MainActivity activity;

    public NativeAdLoadedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void e(ab ad) {
        boolean rateAppPrompt = MainActivity.showRateAppPrompt;
        MainActivity mainActivity = this.activity;
        // An ad that arrives after the activity is closing or recreating is released at once and
        // never shown.
        if (mainActivity.isDestroyed() || mainActivity.isFinishing() || mainActivity.isChangingConfigurations()) {
            ad.a();
            return;
        }
        // Release the previously shown ad before replacing it.
        s2.c_2 previousAd = mainActivity.nativeAd;
        if (previousAd != null) {
            previousAd.a();
        }
        mainActivity.nativeAd = ad;
        FrameLayout frameLayout = (FrameLayout) mainActivity.findViewById(R.id.dashboard_fl_adplaceholder);
        View inflate = mainActivity.getLayoutInflater().inflate(R.layout.content_native_ad, (ViewGroup) frameLayout, false);
        AppState.populateNativeAdView(ad, (NativeAdView) inflate.findViewById(R.id.rlNative));
        // Old views are cleared so only one ad view is ever in the holder.
        frameLayout.removeAllViews();
        frameLayout.addView(inflate);
        ((RelativeLayout) mainActivity.findViewById(R.id.lyt_p_adplaceholder_main)).setVisibility(0);
    }
}
