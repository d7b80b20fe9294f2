/*
 * Receives the result of an image load for an article notification. With a bitmap it posts a
 * big-picture notification that opens MainActivity on the article; without one it schedules an
 * ArticleNotificationWorker retry built from the JSON payload. Both paths end by logging an
 * analytics bundle through NotificationHelper, which also supplies the shared static state read
 * here (prefs, notificationId). All values come through the constructor and are read once per
 * callback. Any exception is logged and swallowed, so a failure posts nothing and schedules
 * nothing.
 */
package app.notification;

import androidx.core.app.NotificationCompat;

import androidx.core.app.NavUtils;

import androidx.core.content.ContextCompat;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.scheduling.ArticleNotificationWorker;
import com.galnonia.torvevio.scheduling.MyFirebaseMessagingService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import app.quotes.BitmapCallback;
import app.quotes.Utils;

import org.json.JSONObject;

public final class ArticleNotifier implements BitmapCallback {
    public final Context context;
    public final NotificationCompat.Builder builder;
    public final String title;
    public final String text;
    public final String articleId;
    public final NotificationManager manager;
    public final String notType;
    public final String payload;

    public ArticleNotifier(Context context, NotificationCompat.Builder builder, String title, String text, String articleId, NotificationManager manager, String notType, String payload) {
        this.context = context;
        this.builder = builder;
        this.title = title;
        this.text = text;
        this.articleId = articleId;
        this.manager = manager;
        this.notType = notType;
        this.payload = payload;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, String serveUrl) {
        NotificationCompat.Builder builder = this.builder;
        String title = this.title;
        String text = this.text;
        String articleId = this.articleId;
        NotificationManager manager = this.manager;
        String payload = this.payload;
        Context context = this.context;
        String notType = this.notType;
        try {
            Bundle bundle = new Bundle();
            PendingIntent contentIntent;
            if (bitmap != null) {
                // The same number is the notification id and the PendingIntent request code. Each
                // article notification therefore gets its own PendingIntent, and
                // FLAG_UPDATE_CURRENT does not overwrite the extras of another one still showing.
                int nextNotificationId = NotificationHelper.nextNotificationId(context, NotificationHelper.prefs);
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                style.bigPicture(bitmap);
                style.setSummaryText(text);
                style.setBigContentTitle(title);
                builder.setStyle(style);
                builder.setLargeIcon(bitmap);
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("ARTICLE_ID", articleId);
                intent.putExtra("TYPE", "ARTICLE");
                intent.putExtra("NOT_ID", nextNotificationId);
                intent.putExtra("SERVE_URL", serveUrl);
                // Reuses an existing MainActivity rather than stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Parent activity stack, collected but not used further
                ArrayList parentStack = new ArrayList();
                ComponentName componentName = new ComponentName(context, MainActivity.class);
                int size = parentStack.size();
                try {
                    while (true) {
                        // Walks the parent-activity metadata upward from MainActivity and stops at
                        // the first activity that declares no parent. Each parent is inserted at
                        // index size, which is 0 because the list starts empty, so the farthest
                        // ancestor ends up first.
                        Intent parentIntent = NavUtils.getParentActivityIntent(context, componentName);
                        if (parentIntent == null) {
                            break;
                        }
                        parentStack.add(size, parentIntent);
                        componentName = parentIntent.getComponent();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                    // A bad component becomes an IllegalArgumentException, which the outer catch
                    // only logs, so in that case no notification is posted and no event is sent.
                    throw new IllegalArgumentException(e);
                }
                parentStack.add(intent);
                int requestCode = nextNotificationId;
                contentIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(contentIntent);
                manager.notify(requestCode, builder.build());
                NotificationHelper.playDefaultSound(context);
                // The article id is stored only after notify has been called, so an exception
                // before this point leaves it unrecorded.
                NotificationHelper.rememberReceivedId(articleId, "KEY_ARTICLE_NOTIFICATION_RECEIVED_IDS", context);
                // 0 is PackageManager.PERMISSION_GRANTED. The flag only annotates the analytics
                // event and does not gate the notify call above.
                boolean hasPermission = ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
                bundle.putString("NOT_TYPE", notType);
                // NOT_ID here is NotificationHelper's shared string id, not the numeric id passed
                // to notify.
                bundle.putString("NOT_ID", NotificationHelper.notificationId);
                bundle.putString("SHOW", "ARTICLE_TRUE");
                bundle.putString("SERVE_URL", serveUrl);
                bundle.putString("HAS_NOT_PERM", hasPermission ? "TRUE" : "FALSE");
            } else {
                // Reloads the shared prefs into the static field before the fallback time is read
                // from it.
                NotificationHelper.prefs = NotificationHelper.getPrefs(context);
                // nextInt(25) yields 0 to 24, so the retry lands 5 to 29 minutes ahead. For
                // example, 7 added at 14:58 gives 15:05, which is written "15:5" because the
                // fields are not padded.
                int delayMinutes = new Random().nextInt(25) + 5;
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE, delayMinutes);
                String retryTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                String pendingTime;
                // If the retry moment fails the isDaytime check, the stored article pending time
                // (default "10:15") is used in its place.
                if (!MyFirebaseMessagingService.isDaytime(calendar)) {
                    pendingTime = NotificationHelper.prefs.getString("KEY_PENDING_ARTICLE_NOT_TIME", "10:15");
                } else {
                    pendingTime = retryTime;
                }
                try {
                    // The payload must parse as a JSON object and is rescheduled tagged
                    // PENDING_INFO=FAILED_ARTICLE. A parse or scheduling error is only logged, and
                    // the SET_PENDING event below is still sent.
                    JSONObject info = new JSONObject(payload);
                    info.put("PENDING_INFO", "FAILED_ARTICLE");
                    NotificationHelper.scheduleDelayedWork(pendingTime, info.toString(), context, ArticleNotificationWorker.class);
                } catch (Exception e2) {
                    Utils.logException(e2);
                }
                boolean hasPermission = ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
                bundle.putString("NOT_TYPE", notType);
                bundle.putString("SET_PENDING", NotificationHelper.notificationId + "_TRUE");
                bundle.putString("SHOW", "ARTICLE_FALSE");
                bundle.putString("HAS_NOT_PERM", hasPermission ? "TRUE" : "FALSE");
            }
            NotificationHelper.logEvent(context, bundle);
        } catch (Exception e3) {
            Utils.logException(e3);
        }
    }
}
