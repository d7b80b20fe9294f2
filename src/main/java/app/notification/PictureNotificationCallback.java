/*
 * Handles the outcome of a quote-image load. A bitmap goes straight to
 * NotificationHelper.showImageNotification, while a missing bitmap schedules a
 * PictureNotificationWorker retry unless this quote was the last one to fail. The id of the last
 * failed quote is kept in prefs under KEY_IMAGE_NOT_FAILED_ID. A repeat failure of that quote
 * instead saves the image state and logs a full failure. Exceptions are logged and swallowed.
 */
package app.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.galnonia.torvevio.models.QuoteImage;
import com.galnonia.torvevio.scheduling.MyFirebaseMessagingService;
import com.galnonia.torvevio.scheduling.PictureNotificationWorker;

import java.util.Calendar;
import java.util.Random;

import app.quotes.BitmapCallback;
import app.quotes.Utils;

import org.json.JSONObject;

public final class PictureNotificationCallback implements BitmapCallback {
    public final Context context;
    public final QuoteImage quote;
    public final String message;
    public final String notType;
    public final String payload;
    public final String title;

    public PictureNotificationCallback(Context context, String title, String message, String notType, QuoteImage quote, String payload) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.notType = notType;
        this.quote = quote;
        this.payload = payload;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, String serveUrl) {
        String title = this.title;
        String message = this.message;
        String payload = this.payload;
        Context context = this.context;
        String notType = this.notType;
        QuoteImage quote = this.quote;
        try {
            if (bitmap != null) {
                NotificationHelper.showImageNotification(context, title, message, notType, quote, bitmap);
                return;
            }
            NotificationHelper.prefs = NotificationHelper.getPrefs(context);
            String imageNotFailedId = NotificationHelper.prefs.getString("KEY_IMAGE_NOT_FAILED_ID", "");
            // The id goes through String.valueOf so it compares as text with the stored one. For
            // example, stored "17" and quote 42 differ, so a retry is scheduled and "42" is
            // stored; a second failure of 42 then gives up.
            String quoteId = String.valueOf(quote.getId());
            if (imageNotFailedId.trim() != null) {
                imageNotFailedId = imageNotFailedId.trim();
            }
            if (quoteId != null) {
                quoteId = quoteId.trim();
            }
            // First failure for this image: schedule one retry; a repeated failure gives up.
            if (!imageNotFailedId.equals(quoteId)) {
                // nextInt(25) returns 0 to 24, so the retry is 5 to 29 minutes ahead.
                int delayMinutes = new Random().nextInt(25) + 5;
                Calendar calendar = Calendar.getInstance();
                // The time has no padding, so 9:05 becomes "9:5".
                calendar.add(Calendar.MINUTE, delayMinutes);
                String retryTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                String pendingTime;
                if (!MyFirebaseMessagingService.isDaytime(calendar)) {
                    // When the retry moment fails the isDaytime check, the stored image pending
                    // time (default "20:15") is used instead.
                    pendingTime = NotificationHelper.prefs.getString("KEY_PENDING_IMAGE_NOT_TIME", "20:15");
                } else {
                    pendingTime = retryTime;
                }
                try {
                    JSONObject info = new JSONObject(payload);
                    info.put("PENDING_INFO", "FAILED_IMAGE");
                    NotificationHelper.scheduleDelayedWork(pendingTime, info.toString(), context, PictureNotificationWorker.class);
                    // The id is stored only after scheduling succeeds. If the payload fails to
                    // parse, nothing is recorded and the next failure of this quote tries again.
                    NotificationHelper.prefs.putString("KEY_IMAGE_NOT_FAILED_ID", quoteId);
                    Bundle bundle = new Bundle();
                    bundle.putString("NOT_TYPE", notType);
                    bundle.putString("IMAGE_LOAD", NotificationHelper.notificationId + "_RETRY");
                    bundle.putString("SHOW", NotificationHelper.notificationType + "_FALSE");
                    NotificationHelper.logEvent(context, bundle);
                    return;
                } catch (Exception e) {
                    Utils.logException(e);
                    return;
                }
            }
            // This is the final failure: the quote's image state is saved through
            // NotificationHelper and a FAIL_FULL event is logged, with no retry scheduled.
            NotificationHelper.saveImageState(context, quote);
            Bundle bundle2 = new Bundle();
            bundle2.putString("NOT_TYPE", notType);
            bundle2.putString("IMAGE_LOAD", NotificationHelper.notificationId + "_FAIL_FULL");
            bundle2.putString("SHOW", NotificationHelper.notificationType + "_FALSE");
            NotificationHelper.logEvent(context, bundle2);
        } catch (Exception e2) {
            Utils.logException(e2);
        }
    }
}
