/*
 * Receives interstitial load results and records them in AppState's shared static fields. On
 * failure it clears the cached ad and the loading flag and counts the failure. On success it
 * caches the ad, attaches a FullScreenCallback, clears the flag and resets the failure count.
 */
package app.quotes;

import app.ads.load.AdLoadCallback;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdLoadListener extends AdLoadCallback {
    public AdLoadListener(Activity activity) {}

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppState.interstitialAd = null;
        AppState.interstitialLoading = false;
        AppState.interstitialFailCount++;
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd) {
        InterstitialAd interstitialAd = AppState.interstitialAd = loadedAd;
        AppState.interstitialLoading = false;
        try {
            FullScreenCallback fullScreenContentCallback = new FullScreenCallback();
            interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
        } catch (Exception e) {
            Utils.logException(e);
        }
        AppState.interstitialFailCount = 0;
    }
}
