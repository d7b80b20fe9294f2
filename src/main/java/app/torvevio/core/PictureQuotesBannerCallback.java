/*
 * Reacts only when the ad reports hidden: it takes the activity from the PictureQuotesRunnable
 * owner and empties its adContainer. It then gives the container a fixed banner height and shows
 * the app's leaderboard banner there. A visible ad leaves the container untouched.
 */
package app.torvevio.core;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.actions.PictureQuotesRunnable;
import app.quotes.AppState;
import app.quotes.BooleanResultListener;
import app.quotes.Utils;

import com.galnonia.torvevio.activities.PictureQuotesListActivity;

/**
 * Banner callback (kind 22: the picture quote list). When no ad shows, the house banner takes the
 * container; the container sits in a LinearLayout.
 */
public final class PictureQuotesBannerCallback implements BooleanResultListener {
    public final int kind;
    public final Object owner;

    public PictureQuotesBannerCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAdVisibilityChange(boolean isVisible) {
        if (!isVisible) {
            // The owner must be a PictureQuotesRunnable; this cast sits outside the try, so any
            // other owner throws ClassCastException.
            PictureQuotesListActivity activity = ((PictureQuotesRunnable) this.owner).activity;
            FrameLayout frameLayout = activity.adContainer;
            // Both the container and the loaded banner items are needed; if either is missing, the
            // ad space is left as it is.
            if (frameLayout != null && AppState.bannerItems != null) {
                try {
                    frameLayout.removeAllViews();
                    // These params replace any earlier ones: the width wraps its content and the
                    // height is fixed to bannerHeightPx.
                    frameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppState.bannerHeightPx));
                    AppState.showLeaderboardBanner(activity, frameLayout, activity.analytics);
                } catch (Exception e) {
                    // Failures while swapping banners are logged, not thrown, so the container may
                    // end up empty.
                    Utils.logException(e);
                }
            }
        }
    }
}
