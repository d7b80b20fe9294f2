/*
 * Gives the app its own abstract base type for interstitial ad load callbacks.
 */
package app.ads.load;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class AdLoadCallback extends InterstitialAdLoadCallback {}
