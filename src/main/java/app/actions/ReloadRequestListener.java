package app.actions;

import android.graphics.drawable.Drawable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.activities.DetailQuoteImageActivity;

import app.quotes.Utils;
import app.quotes.ui.QuoteSlideAdapter;

/**
 * Request listener: kind 0 carries a DetailQuoteImageActivity in payload, and any other kind
 * carries a QuoteSlideAdapter.
 */
public final class ReloadRequestListener implements w1.f_2 {
    public final int kind;
    public final Object payload;

    public ReloadRequestListener(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    /**
     * Load failure: kind 0 dismisses the dialog and logs a failed reload; other kinds log only.
     */
    @Override
    public final void g(k1.B_2 exception) {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                DetailQuoteImageActivity detailQuoteImageActivity = (DetailQuoteImageActivity) obj;
                Utils.dismissDialog(detailQuoteImageActivity.progressDialog);
                Utils.recordFailure();
                Utils.logEvent(detailQuoteImageActivity.analytics, detailQuoteImageActivity.tag, "DETAIL_IMAGE_QUOTE", "RELOAD_FAILED");
                return;
            default:
                Utils.recordFailure();
                // formatLabel is given an empty string here, so the label does not depend on which
                // image failed.
                Utils.logEvent((FirebaseAnalytics) ((QuoteSlideAdapter) obj).analytics, "MainActivity", "RecyclerViewPicQuoteDashboardAdapter", "LOAD_FAILED_" + Utils.formatLabel(""));
                return;
        }
    }

    /**
     * Only kind 0 does anything on success: it dismisses the dialog and logs a successful reload.
     * Every branch returns without returning a value, so the loader's default handling goes on as
     * usual.
     */
    @Override
    public final void k(Object obj, Object obj2, x1.g_2 target, i1.a_2 source, boolean firstResource) {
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
                return;
            default:
                Drawable drawable2 = (Drawable) obj;
                switch (i) {
                    case 0:
                        DetailQuoteImageActivity detailQuoteImageActivity2 = (DetailQuoteImageActivity) obj3;
                        Utils.dismissDialog(detailQuoteImageActivity2.progressDialog);
                        Utils.logEvent(detailQuoteImageActivity2.analytics, detailQuoteImageActivity2.tag, "DETAIL_IMAGE_QUOTE", "RELOAD_SUCCESS");
                        break;
                }
                return;
        }
    }
}
