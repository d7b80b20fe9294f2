package app.actions;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galnonia.torvevio.activities.QuotePreviewActivity;

import app.quotes.AdVisibilityListener;
import app.quotes.AppState;
import app.quotes.Utils;
import e2.b_2;
import e2.j_2;

/**
 * Ad event callback whose action code selects the behavior and how the argument is cast.
 */
public final class AdCallback extends b_2 {
    public final int action;
    public final Object argument;

    public AdCallback(int action, Object argument) {
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final void b(j_2 error) {
        int action = this.action;
        Object argument = this.argument;
        switch (action) {
            case 0:
                // The formatted message is built and then discarded; no other work is done for
                // codes 0 and 1.
                String.format("domain: %s, code: %d, message: %s", (String) error.d, Integer.valueOf(error.b), (String) error.c);
                return;
            case 1:
                String.format("domain: %s, code: %d, message: %s", (String) error.d, Integer.valueOf(error.b), (String) error.c);
                return;
            case 2:
                // Code 2 needs a QuotePreviewActivity as its argument.
                QuotePreviewActivity quotePreviewActivity = (QuotePreviewActivity) argument;
                FrameLayout frameLayout = quotePreviewActivity.adContainer;
                if (frameLayout != null) {
                    try {
                        // With no banner loaded the container is left as it is.
                        if (AppState.bannerAd != null) {
                            frameLayout.removeAllViews();
                            // Wrap width and the banner height, with rule 12 keeping the container
                            // at the parent's bottom.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, AppState.bannerHeight);
                            layoutParams.addRule(12);
                            frameLayout.setLayoutParams(layoutParams);
                            AppState.showBannerAd(quotePreviewActivity, frameLayout, quotePreviewActivity.analytics);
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
                // Codes 3 to 6 ignore failures; any other code needs an AdVisibilityListener
                // argument and marks the ad hidden.
                AppState.adVisible = false;
                ((AdVisibilityListener) argument).onAdVisibilityChange(false);
                break;
        }
    }

    @Override
    public final void d() {
        int action = this.action;
        Object argument = this.argument;
        switch (action) {
            case 2:
                ((QuotePreviewActivity) argument).adContainer.setVisibility(0);
                return;
            case 7:
                AppState.adVisible = true;
                ((AdVisibilityListener) argument).onAdVisibilityChange(true);
                return;
            default:
                return;
        }
    }
}
