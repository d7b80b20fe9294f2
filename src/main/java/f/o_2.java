package f;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import app.quotes.Utils;

/**
 * Prepares the ads SDK off the main thread (code 3) so interstitials can load; its own errors are
 * only logged.
 */
public final class o_2 implements Runnable {
    public final Context context;
    public final int code;

    public o_2(Context context, int code) {
        this.context = context;
        this.code = code;
    }

    @Override
    public final void run() {
        try {
            MobileAds.initialize(context);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }
}
