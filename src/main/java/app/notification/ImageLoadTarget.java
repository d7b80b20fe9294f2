package app.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.quotes.BitmapCallback;
import app.quotes.Utils;

import x1.c_2;

/**
 * Image loading target that passes the loaded bitmap, or null on failure, to the callback and logs
 * the outcome.
 */
public final class ImageLoadTarget extends c_2 {
    public final BitmapCallback callback;
    public final Context context;

    public ImageLoadTarget(BitmapCallback callback, Context context) {
        super(0);
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void m(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        // The callback runs before logging, so an exception in it skips the pass event.
        callback.onBitmapReady(bitmap, NotificationHelper.serveUrl);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_LOAD", NotificationHelper.notificationId + "_GLIDE_PASS");
        bundle.putString("SERVE_NAME", Utils.getServeName(NotificationHelper.serveUrl) + "_GLIDE_PASS");
        NotificationHelper.logEvent(context, bundle);
    }

    /**
     * Nothing is held, so clearing needs no cleanup.
     */
    @Override
    public final void l(Drawable drawable) {
    }

    @Override
    public final void c(Drawable drawable) {
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_LOAD", NotificationHelper.notificationId + "_GLIDE_FAIL");
        bundle.putString("SERVE_NAME", Utils.getServeName(NotificationHelper.serveUrl) + "_GLIDE_FAIL");
        NotificationHelper.logEvent(context, bundle);
        // Failure passes null and an empty serve URL, which sends callbacks down their retry
        // paths.
        callback.onBitmapReady(null, "");
    }
}
