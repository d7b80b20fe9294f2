package listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.quotes.BooleanResultListener;

/**
 * Adaptive banner listener: a loaded banner shows its container and reports true, a failed one
 * reports false.
 */
public final class BannerAdListener extends AdListener {
    public final FrameLayout container;
    public final BooleanResultListener callback;

    public BannerAdListener(FrameLayout container, BooleanResultListener callback) {
        this.container = container;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded() {
        // The container is made visible only on a load. A failure leaves its visibility unchanged
        // and lets the callback decide what to show.
        container.setVisibility(View.VISIBLE);
        callback.onAdVisibilityChange(true);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        callback.onAdVisibilityChange(false);
    }
}
