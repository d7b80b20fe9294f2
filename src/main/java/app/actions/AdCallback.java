/*
 * Reacts to banner ad load results, with the action code deciding what the argument must be and
 * what happens. On failure, code 2 rebuilds a bottom-aligned container on the quote preview screen
 * and asks AppState for a leaderboard banner, but only when AppState.bannerAdView is set. On
 * success, code 2 shows that container and code 7 sets the shared AppState.adVisible flag, then
 * tells the BooleanResultListener. Success for every other code changes nothing. The flag is
 * shared across screens, so the last result to arrive decides its value.
 */
package app.actions;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galnonia.torvevio.activities.QuotePreviewActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.quotes.AppState;
import app.quotes.BooleanResultListener;
import app.quotes.Utils;

public final class AdCallback extends AdListener {
    public final int action;
    public final Object argument;

    public AdCallback(int action, Object argument) {
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        int action = this.action;
        Object argument = this.argument;
        switch (action) {
            case 0:
                String.format("domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage());
                return;
            case 1:
                String.format("domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage());
                return;
            case 2:
                QuotePreviewActivity quotePreviewActivity = (QuotePreviewActivity) argument;
                FrameLayout frameLayout = quotePreviewActivity.adContainer;
                // A null adContainer skips the fallback entirely. A null AppState.bannerAdView
                // also returns without touching the container.
                if (frameLayout != null) {
                    try {
                        if (AppState.bannerAdView != null) {
                            frameLayout.removeAllViews();
                            // The new params wrap the width and set the height to
                            // AppState.bannerHeightPx. Rule 12 is
                            // RelativeLayout.ALIGN_PARENT_BOTTOM, which pins the container to the
                            // bottom of a RelativeLayout parent.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, AppState.bannerHeightPx);
                            layoutParams.addRule(12);
                            frameLayout.setLayoutParams(layoutParams);
                            AppState.showLeaderboardBanner(quotePreviewActivity, frameLayout, quotePreviewActivity.analytics);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        Utils.logException(e);
                        return;
                    }
                }
                return;
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                // Codes 3 to 6 ignore failures; any other code needs a BooleanResultListener
                // argument and marks the ad hidden.
                AppState.adVisible = false;
                ((BooleanResultListener) argument).onAdVisibilityChange(false);
                break;
        }
    }

    @Override
    public final void onAdLoaded() {
        int action = this.action;
        Object argument = this.argument;
        switch (action) {
            case 2:
                ((QuotePreviewActivity) argument).adContainer.setVisibility(0);
                return;
            case 7:
                // Code 7 mirrors the default failure branch: the shared flag is set before the
                // listener hears true.
                AppState.adVisible = true;
                ((BooleanResultListener) argument).onAdVisibilityChange(true);
                return;
            default:
                return;
        }
    }
}
