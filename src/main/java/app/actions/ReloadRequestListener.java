/*
 * Watches Glide image loads for two owners, picked by kind: 0 is the detail image screen reloading
 * its picture, and any other value a QuoteSlideAdapter loading list images. Failures are recorded
 * and logged for both owners, and the detail screen's progress dialog is dismissed whether its
 * load fails or succeeds.
 */
package app.actions;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.activities.DetailQuoteImageActivity;

import app.quotes.Utils;
import app.quotes.ui.QuoteSlideAdapter;

public final class ReloadRequestListener implements RequestListener<Drawable> {
    public final int kind;
    public final Object payload;

    /**
     * payload must be a DetailQuoteImageActivity when kind is 0 and a QuoteSlideAdapter otherwise;
     * a mismatch throws ClassCastException inside the Glide callback.
     */
    public ReloadRequestListener(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                DetailQuoteImageActivity detailQuoteImageActivity = (DetailQuoteImageActivity) obj;
                Utils.dismissDialog(detailQuoteImageActivity.progressDialog);
                Utils.recordFailure();
                Utils.logEvent(detailQuoteImageActivity.analytics, detailQuoteImageActivity.tag, "DETAIL_IMAGE_QUOTE", "RELOAD_FAILED");
                // Returning false lets Glide go on to show the error drawable on the target.
                return false;
            default:
                // List images have no dialog, so only the failure record and its event apply.
                Utils.recordFailure();
                Utils.logEvent((FirebaseAnalytics) ((QuoteSlideAdapter) obj).scrollTask, "MainActivity", "RecyclerViewPicQuoteDashboardAdapter", "LOAD_FAILED_" + Utils.formatLabel(""));
                return false;
        }
    }

    /**
     * Only kind 0 does anything on success: it dismisses the dialog and logs a successful reload.
     * Every branch returns false, so the loader's default handling goes on as usual.
     */
    @Override
    public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource source, boolean firstResource) {
        int i = this.kind;
        Object obj3 = this.payload;
        switch (i) {
            case 0:
                Drawable drawable = (Drawable) obj;
                switch (i) {
                    case 0:
                        DetailQuoteImageActivity detailQuoteImageActivity = (DetailQuoteImageActivity) obj3;
                        Utils.dismissDialog(detailQuoteImageActivity.progressDialog);
                        Utils.logEvent(detailQuoteImageActivity.analytics, detailQuoteImageActivity.tag, "DETAIL_IMAGE_QUOTE", "RELOAD_SUCCESS");
                        break;
                }
                return false;
            default:
                Drawable drawable2 = (Drawable) obj;
                switch (i) {
                    case 0:
                        DetailQuoteImageActivity detailQuoteImageActivity2 = (DetailQuoteImageActivity) obj3;
                        Utils.dismissDialog(detailQuoteImageActivity2.progressDialog);
                        Utils.logEvent(detailQuoteImageActivity2.analytics, detailQuoteImageActivity2.tag, "DETAIL_IMAGE_QUOTE", "RELOAD_SUCCESS");
                        break;
                }
                return false;
        }
    }
}
