/*
 * Places a freshly loaded native ad into the main screen's dashboard slot and reveals its
 * placeholder. The activity's nativeAd field holds the ad on screen, so each new ad destroys the
 * one before it, and an ad that arrives while the activity is going away is destroyed instead of
 * shown.
 */
package app.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.MainActivity;

import app.quotes.AppState;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public NativeAdLoadedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        boolean rateAppPrompt = MainActivity.showRateAppPrompt;
        MainActivity mainActivity = this.activity;
        // A destroyed, finishing or config-changing activity cannot show the ad, so it is
        // destroyed at once to free it.
        if (mainActivity.isDestroyed() || mainActivity.isFinishing() || mainActivity.isChangingConfigurations()) {
            ad.destroy();
            return;
        }
        // Release the previously shown ad before replacing it.
        NativeAd previousAd = mainActivity.nativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }
        mainActivity.nativeAd = ad;
        FrameLayout frameLayout = (FrameLayout) mainActivity.findViewById(R.id.dashboard_fl_adplaceholder);
        // attachToRoot is false, so the frame's layout params are applied but the view joins the
        // frame only after the old views are removed.
        View inflate = mainActivity.getLayoutInflater().inflate(R.layout.content_native_ad, (ViewGroup) frameLayout, false);
        AppState.populateNativeAd(ad, (NativeAdView) inflate.findViewById(R.id.rlNative));
        frameLayout.removeAllViews();
        // The frame holds at most the newest ad view, because its children are cleared just before
        // this.
        frameLayout.addView(inflate);
        ((RelativeLayout) mainActivity.findViewById(R.id.lyt_p_adplaceholder_main)).setVisibility(0);
    }
}
