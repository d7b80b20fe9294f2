package app.quotes;

import app.ads.load.AdLoadCallback;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.r9;
import com.google.android.gms.internal.ads.xd;

import l2.I_2;

import app.ads.load.a_2;

public final class AdLoadListener extends AdLoadCallback {
    public AdLoadListener(Activity activity) {}

    /**
     * Failure clears the cached ad and the loading flag so a new load can start. It also counts
     * toward the limit of 5 in showInterstitial.
     */
    @Override
    public final void t(e2.j_2 loadAdError) {
        AppState.interstitialAd = null;
        AppState.interstitialLoading = false;
        AppState.interstitialShowCount++;
    }

    @Override
    public final void u(Object loadedAd) {
        // The ad is cached and the flag cleared before callbacks are attached, so an error while
        // attaching still leaves the ad usable.
        a_2 interstitialAd = AppState.interstitialAd = (a_2) loadedAd;
        AppState.interstitialLoading = false;
        try {
            FullScreenCallback fullScreenContentCallback = new FullScreenCallback();
            r9 adImpl = (r9) interstitialAd;
            try {
                // A RemoteException here is logged and swallowed; other errors fall through to the
                // outer catch.
                I_2 contentManager = adImpl.c;
                if (contentManager != null) {
                    contentManager.Y2(new l2.r_2(fullScreenContentCallback));
                }
            } catch (RemoteException e) {
                xd.i("#007 Could not call remote method.", e);
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
        // Runs even when attaching failed. It resets the failure count and lifts the
        // showInterstitial limit.
        AppState.interstitialShowCount = 0;
    }
}
