package app.quotes;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Every event except showed clears fullScreenShowing; showed sets it. Dismissed, failed-to-show
 * and showed drop the cached ad so the same one is not shown again. Clicked keeps it.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    @Override
    public final void onAdClicked() {
        AppState.fullScreenShowing = false;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppState.interstitialAd = null;
        AppState.fullScreenShowing = false;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        AppState.interstitialAd = null;
        AppState.fullScreenShowing = false;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppState.interstitialAd = null;
        AppState.fullScreenShowing = true;
    }
}
