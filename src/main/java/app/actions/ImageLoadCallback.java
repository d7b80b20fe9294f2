package app.actions;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.adapters.ImageQuoteViewHolder;
import app.adapters.ImageQuotesAdapter;
import app.quotes.Utils;

import com.galnonia.torvevio.activities.PictureQuotesListActivity;

import i1.a_2;
import k1.B_2;
import o0.h0_2;
import w1.f_2;
import x1.g_2;

/**
 * Image load callback; mode 0 means target is a PictureQuotesListActivity and view an
 * AppCompatImageView, any other mode means target is an ImageQuotesAdapter and view an
 * ImageQuoteViewHolder.
 */
public final class ImageLoadCallback implements f_2 {

    public final int mode;
    public final Object target;
    public final Object view;

    public ImageLoadCallback(Object target, int mode, Object view) {this.mode = mode; this.target = target; this.view = view; }

    @Override
    public final void k(Object resource, Object model, g_2 target, a_2 dataSource, boolean first) { onImageReady(); }

    @Override
    public final void g(B_2 e) {
        // On failure the reload control is made visible so the user can retry, and the failure is
        // logged.
        switch (this.mode) {
            case 0:
                ((AppCompatImageView)this.view).setVisibility(View.VISIBLE);
                PictureQuotesListActivity activity = (PictureQuotesListActivity)this.target;
                Utils.logEvent(activity.analytics, activity.logTag, "LIST_IMAGE_QUOTES", "RELOAD_FAILED_" + Utils.getErrorCode(""));
                Utils.onImageLoadError();
                break;
            default:
                ((ImageQuoteViewHolder)((h0_2) view)).reloadView.setVisibility(View.VISIBLE);
                Utils.onImageLoadError();
                ImageQuotesAdapter adapter = (ImageQuotesAdapter)this.target;
                Utils.logEvent(adapter.analytics, adapter.logTag, "LIST_IMAGE_QUOTES", "LOAD_FAILED_" + Utils.getErrorCode(""));
        }
    }

    /**
     * On success the reload control is hidden again; only mode 0 logs the successful reload.
     */
    public final void onImageReady() {
        switch (this.mode) {
            case 0:
                ((AppCompatImageView)this.view).setVisibility(View.GONE);
                PictureQuotesListActivity activity = (PictureQuotesListActivity)this.target;
                Utils.logEvent(activity.analytics, activity.logTag, "LIST_IMAGE_QUOTES", "RELOAD_SUCCESS");
                break;
            default:
                ((ImageQuoteViewHolder)(h0_2)view).reloadView.setVisibility(View.GONE);
        }
    }

}
