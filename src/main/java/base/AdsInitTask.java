package base;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import app.quotes.Utils;

/**
 * Initialises the ads SDK off the main thread (code 4 at the splash, 3 before interstitials load);
 * its own errors are only logged.
 */
public final class AdsInitTask implements Runnable {
    public final Context context;
    public final int code;

    public AdsInitTask(Context context, int code) {
        this.context = context;
        this.code = code;
    }

    @Override
    public final void run() {
        // An exception from starting the SDK is only logged, so it never ends the thread running
        // this task.
        try {
            MobileAds.initialize(context);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }
}
