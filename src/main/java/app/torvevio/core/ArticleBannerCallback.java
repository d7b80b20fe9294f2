package app.torvevio.core;

import android.view.ViewGroup;

import com.galnonia.torvevio.activities.DetailArticleActivity;

import app.actions.RelatedArticlesTask;
import app.quotes.AppState;
import app.quotes.BooleanResultListener;
import app.quotes.Utils;

/**
 * Banner callback of the article screen (kind 19, built by RelatedArticlesTask): when the AdMob
 * banner stays hidden, the app's own leaderboard banner is shown in its place.
 */
public final class ArticleBannerCallback implements BooleanResultListener {
    public final int kind;
    public final Object payload;

    public ArticleBannerCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onAdVisibilityChange(boolean visible) {
        // payload must be the RelatedArticlesTask that built this callback, or the cast throws.
        DetailArticleActivity activity = ((RelatedArticlesTask) this.payload).activity;
        // Nothing happens when the banner is visible, when the screen has no ad container, or when
        // bannerItems is null.
        if (!visible && activity.adView != null && AppState.bannerItems != null) {
            try {
                activity.adView.removeAllViews();
                // The existing params are reused and only their height changes, so the width and
                // margins stay.
                ViewGroup.LayoutParams params = activity.adView.getLayoutParams();
                params.height = AppState.bannerHeightPx;
                activity.adView.setLayoutParams(params);
                AppState.showLeaderboardBanner(activity, activity.adView, activity.analytics);
            } catch (Exception e) {
                Utils.logException(e);
            }
        }
    }
}
