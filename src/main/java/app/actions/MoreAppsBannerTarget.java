/*
 * Shows a more-apps tile image once Glide delivers it, for the article detail screen when kind is
 * 0 or the main screen for any other value. On success the bitmap goes into the given image view,
 * the surrounding card is sized to the configured tile height and full width, the ad container is
 * made visible, and the key is logged. On failure the failure is recorded and logged and nothing
 * is shown. Each branch casts the activity to its screen's class, so it must match kind.
 */
package app.actions;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.DetailArticleActivity;
import com.galnonia.torvevio.activities.MainActivity;

import app.quotes.AppState;
import app.quotes.Utils;

public final class MoreAppsBannerTarget extends CustomTarget<Bitmap> {
    public final int kind;
    public final AppCompatActivity activity;
    public final AppCompatImageView imageView;
    public final String key;

    public MoreAppsBannerTarget(AppCompatActivity activity, AppCompatImageView imageView, String str, int i) {
        super();
        this.kind = i;
        this.activity = activity;
        this.imageView = imageView;
        this.key = str;
    }

    /**
     * Left empty, so a clear leaves the tile, card and container as they are.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    /**
     * The container keeps whatever visibility it had, since only a successful load shows it.
     */
    @Override
    public final void onLoadFailed(Drawable drawable) {
        AppCompatActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                Utils.recordFailure();
                DetailArticleActivity detailArticleActivity = (DetailArticleActivity) activity;
                Utils.logEvent(detailArticleActivity.analytics, detailArticleActivity.TAG, "MORE_APPS_TILE_BANNER", "DETAIL_IMAGE_FAILED");
                return;
            default:
                Utils.recordFailure();
                MainActivity mainActivity = (MainActivity) activity;
                Utils.logEvent(mainActivity.analytics, mainActivity.screenClassName, "MORE_APPS_TILE_BANNER", "FAILED");
                return;
        }
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        switch (this.kind) {
            case 0:
            default:
                showBanner((Bitmap) obj);
                return;
        }
    }

    public final void showBanner(Bitmap bitmap) {
        int i = this.kind;
        // The key ends the analytics label; on the detail screen it gets a DETAIL_ prefix, so key
        // TOP logs DETAIL_TOP.
        String str = this.key;
        AppCompatImageView appCompatImageView = this.imageView;
        AppCompatActivity activity = this.activity;
        switch (i) {
            case 0:
                try {
                    appCompatImageView.setImageBitmap(bitmap);
                    DetailArticleActivity detailArticleActivity = (DetailArticleActivity) activity;
                    CardView cardView = (CardView) detailArticleActivity.findViewById(R.id.lyt_ds_card);
                    // The cast requires the card to sit in a LinearLayout; any other parent throws
                    // ClassCastException, which the catch logs before the container is shown.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
                    // Unit 1 is dp, so a tile height of 50 on a density-3.0 screen gives 150
                    // pixels; the cast truncates any fraction.
                    int applyDimension = (int) TypedValue.applyDimension(1, AppState.moreAppsTileHeight, detailArticleActivity.getResources().getDisplayMetrics());
                    cardView.getLayoutParams().height = applyDimension;
                    // -1 is MATCH_PARENT, so the card fills its parent's width.
                    layoutParams.width = -1;
                    // The height was changed on the live params object; setLayoutParams hands the
                    // same object back so the new size is applied.
                    cardView.requestLayout();
                    cardView.setLayoutParams(layoutParams);
                    // 0 is View.VISIBLE; the container is shown only after the image and size are
                    // in place.
                    detailArticleActivity.horizontalAdContainer.setVisibility(0);
                    Utils.logEvent(detailArticleActivity.analytics, detailArticleActivity.TAG, "MORE_APPS_TILE_BANNER", "DETAIL_" + str);
                    return;
                } catch (Exception e) {
                    Utils.logException(e);
                    return;
                }
            default:
                try {
                    appCompatImageView.setImageBitmap(bitmap);
                    MainActivity mainActivity = (MainActivity) activity;
                    CardView cardView2 = (CardView) mainActivity.findViewById(R.id.lyt_ad_placeholder_dash);
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) cardView2.getLayoutParams();
                    // Same sizing as kind 0, applied to the main screen's placeholder card.
                    int applyDimension2 = (int) TypedValue.applyDimension(1, AppState.moreAppsTileHeight, mainActivity.getResources().getDisplayMetrics());
                    cardView2.getLayoutParams().height = applyDimension2;
                    layoutParams2.width = -1;
                    cardView2.requestLayout();
                    cardView2.setLayoutParams(layoutParams2);
                    mainActivity.adLayout.setVisibility(0);
                    Utils.logEvent(mainActivity.analytics, mainActivity.screenClassName, "MORE_APPS_TILE_BANNER", str);
                    return;
                } catch (Exception e2) {
                    Utils.logException(e2);
                    return;
                }
        }
    }
}
