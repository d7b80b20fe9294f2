/*
 * Glide request listener that shows or hides a reload view when an image load ends, and serves two
 * callers chosen by mode. Mode 0 treats target as a PictureQuotesListActivity and view as an
 * AppCompatImageView. Any other mode treats target as an ImageQuotesAdapter and view as an
 * ImageQuoteViewHolder. On failure the reload view is shown, a failure is recorded and an
 * analytics event is logged. On success the view is hidden, and only mode 0 logs a success event.
 */
package app.actions;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.adapters.ImageQuoteViewHolder;
import app.adapters.ImageQuotesAdapter;
import app.quotes.Utils;

import com.galnonia.torvevio.activities.PictureQuotesListActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallback implements RequestListener<Object> {

    /**
     * Decides which casts are applied to target and view; objects of other types for the chosen
     * mode make those casts throw ClassCastException.
     */
    public final int mode;
    public final Object target;
    public final Object view;

    public ImageLoadCallback(Object target, int mode, Object view) {this.mode = mode; this.target = target; this.view = view; }

    /**
     * Both callbacks return false, so Glide still passes the resource or the error on to the
     * target itself.
     */
    @Override
    public final boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean first) { onImageReady(); return false; }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean first) {
        switch (this.mode) {
            case 0:
                ((AppCompatImageView)this.view).setVisibility(View.VISIBLE);
                PictureQuotesListActivity activity = (PictureQuotesListActivity)this.target;
                Utils.logEvent(activity.analytics, activity.logTag, "LIST_IMAGE_QUOTES", "RELOAD_FAILED_" + Utils.getErrorCode(""));
                Utils.recordFailure();
                break;
            default:
                ((ImageQuoteViewHolder) view).reloadView.setVisibility(View.VISIBLE);
                Utils.recordFailure();
                ImageQuotesAdapter adapter = (ImageQuotesAdapter)this.target;
                Utils.logEvent(adapter.analytics, adapter.logTag, "LIST_IMAGE_QUOTES", "LOAD_FAILED_" + Utils.getErrorCode(""));
        }
        return false;
    }

    public final void onImageReady() {
        switch (this.mode) {
            case 0:
                ((AppCompatImageView)this.view).setVisibility(View.GONE);
                PictureQuotesListActivity activity = (PictureQuotesListActivity)this.target;
                Utils.logEvent(activity.analytics, activity.logTag, "LIST_IMAGE_QUOTES", "RELOAD_SUCCESS");
                break;
            default:
                ((ImageQuoteViewHolder) view).reloadView.setVisibility(View.GONE);
        }
    }

}
