package callbacks;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.galnonia.torvevio.receiver.VideoActionReceiver;

import app.notification.NotificationHelper;
import app.quotes.ByteCallback;
import app.quotes.Utils;

/**
 * Finishes a new-video notification once its thumbnail download ends: the picture (if any),
 * WATCH and DISMISS buttons, then posts it, plays the sound and records the video name.
 */
public final class VideoDownloadCallback implements ByteCallback {
    public final Service service;
    public final NotificationCompat.Builder builder;
    public final String message;
    public final String title;
    public final NotificationManager manager;
    public final int notificationId;
    public final String name;

    public VideoDownloadCallback(Service service, NotificationCompat.Builder builder, String message, String title, NotificationManager manager, int notificationId, String name) {
        this.service = service;
        this.builder = builder;
        this.message = message;
        this.title = title;
        this.manager = manager;
        this.notificationId = notificationId;
        this.name = name;
    }

    @Override
    public final void onBytesReady(byte[] bytes) {
        // Everything shares one try, so any exception is only logged and then neither the post,
        // the sound nor the received-name record happens.
        try {
            // A failed download (null) still posts the notification, with its big-text layout.
            if (bytes != null) {
                // decodeByteArray returns null for bytes it cannot decode, and the large icon and
                // picture are then set to null.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                builder.setLargeIcon(bitmap);
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setBigContentTitle(title).setSummaryText(message));
            }
            // The DISMISS broadcast carries this notification's id.
            Intent dismissIntent = new Intent(service, VideoActionReceiver.class);
            dismissIntent.putExtra("notificationId", notificationId);
            // From API 31 a PendingIntent must state its mutability, and this one is immutable.
            PendingIntent pendingDismiss = PendingIntent.getBroadcast(service, 0, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // WATCH opens the video URL, the same intent as tapping the notification.
            builder.addAction(android.R.drawable.ic_menu_view, "WATCH", builder.build().contentIntent);
            builder.addAction(android.R.drawable.ic_delete, "DISMISS", pendingDismiss);
            // Posting under an id that is already shown replaces that notification.
            manager.notify(notificationId, builder.build());
            // The sound and the record of the received name come only after a successful post.
            NotificationHelper.playDefaultSound(service);
            NotificationHelper.rememberReceivedId(name, "VIDEO_RECEIVED_TOPICS", service.getApplicationContext());
        } catch (Exception e) {
            Utils.logException(e);
        }
    }
}
