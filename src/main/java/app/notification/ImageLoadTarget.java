/*
 * Adapts a Glide bitmap load to a BitmapCallback and logs whether the load passed or failed. Both
 * events are tagged with NotificationHelper's static notificationId and a label derived from its
 * static serveUrl.
 */
package app.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.quotes.BitmapCallback;
import app.quotes.Utils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageLoadTarget extends CustomTarget<Bitmap> {
    public final BitmapCallback callback;
    public final Context context;

    public ImageLoadTarget(BitmapCallback callback, Context context) {
        super();
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // serveUrl is read from the static field at delivery time, and the callback runs before
        // the pass event is logged.
        callback.onBitmapReady(resource, NotificationHelper.serveUrl);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_LOAD", NotificationHelper.notificationId + "_GLIDE_PASS");
        bundle.putString("SERVE_NAME", Utils.getServeLabel(NotificationHelper.serveUrl) + "_GLIDE_PASS");
        NotificationHelper.logEvent(context, bundle);
    }

    /**
     * Holds no reference to the loaded bitmap, so there is nothing to drop when Glide clears the
     * load.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_LOAD", NotificationHelper.notificationId + "_GLIDE_FAIL");
        bundle.putString("SERVE_NAME", Utils.getServeLabel(NotificationHelper.serveUrl) + "_GLIDE_FAIL");
        NotificationHelper.logEvent(context, bundle);
        // Failure reaches the callback as a null bitmap with an empty URL, which sends
        // ArticleNotifier and PictureNotificationCallback into their retry branches.
        callback.onBitmapReady(null, "");
    }
}
