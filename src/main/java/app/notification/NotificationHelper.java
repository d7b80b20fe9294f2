/*
 * Turns remote notification payloads, given as JSON strings, for text quotes, articles and images
 * into system notifications, and schedules the alarms and WorkManager jobs that deliver payloads
 * later. Each handle method parses the JSON and drops ids already recorded in a per-type
 * '@'-joined preference list. It then builds and posts a notification whose tap intent opens
 * MainActivity with the payload fields as extras; article and image paths first fetch a bitmap
 * through loadBitmap and finish in its callback. After posting, the id is appended to the list,
 * state is saved to Prefs and an analytics event records the outcome, while static fields hold the
 * cached Prefs, the last shown ids and the current serve URL for every call in the process.
 */
package app.notification;

import androidx.core.app.NotificationCompat;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import androidx.core.content.ContextCompat;

import androidx.core.app.NavUtils;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.FirebaseStorage;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.models.Quote;
import com.galnonia.torvevio.models.QuoteImage;
import com.galnonia.torvevio.scheduling.AlarmReceiver;

import compat.NotificationChannelHelper;

import data.QuoteSaver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import app.quotes.BackgroundUtils;
import app.quotes.BitmapCallback;
import app.quotes.Prefs;
import app.quotes.Utils;

import app.quotes.ByteCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so every field below is process-wide and shared by every call in the
 * process.
 */
public abstract class NotificationHelper {

    /**
     * Numeric id of the last article or image for which a bitmap load was started. Both handlers
     * compare against it, so one value covers both types, and an incoming id equal to it is logged
     * as a _TRUE_B duplicate. It lives only in memory, so a new process starts at 0, and
     * scheduleDelayedWork resets it to 0.
     */
    public static int lastNotificationId = 0;
    /**
     * Id of the last image actually posted by showImageNotification, checked together with the
     * stored IMAGE_ID preference.
     */
    public static int lastImageId = 0;
    /**
     * Label put into the TYPE extra: "ARTICLE", "IMAGE" or a text notification's pendingInfo, set
     * by the handler before the intent is built.
     */
    public static String notificationType = "";
    /**
     * Raw id string of the payload being handled, kept for analytics bundles; methods that declare
     * a local int notificationId shadow it and reach it as NotificationHelper.notificationId.
     */
    public static String notificationId = "";
    public static com.google.firebase.analytics.FirebaseAnalytics analytics;
    /**
     * Cached Prefs instance, filled lazily by getPrefs; it stays null if Prefs.getInstance throws.
     */
    public static Prefs prefs;
    /**
     * Base URL for image loads; loadBitmap replaces it with Utils.resolveBaseUrl's result on each
     * call and again before a retry, and showImageNotification passes its current value as
     * SERVE_URL.
     */
    public static String serveUrl = BackgroundUtils.cdnBaseUrl;

    /**
     * Skips the payload when its id is already in KEY_TEXT_NOTIFICATION_RECEIVED_IDS, saves it as
     * a Quote when the database exists, and shows it when notifications are enabled in default
     * shared preferences, which counts as true when unset. Any parse or runtime error is only
     * logged, so nothing is shown.
     */
    public static void handleRemoteText(Context context, String remote_notification) {
        prefs = NotificationHelper.getPrefs(context);
        try {
            JSONObject jsonRootObject = new JSONObject(remote_notification);
            ArrayList<Quote> quotes = new ArrayList<>();

            String id = jsonRootObject.has("id") ? jsonRootObject.getString("id") : "";
            String category = jsonRootObject.has("catId") ? jsonRootObject.getString("catId") : "";
            String title = jsonRootObject.has("title") ? jsonRootObject.getString("title") : "";
            String storyDescription = jsonRootObject.has("desc") ? jsonRootObject.getString("desc") : "";
            // PENDING_INFO defaults to REMOTE_TEXT and becomes both the analytics NOT_TYPE and the
            // TYPE extra of the shown notification.
            String pendingInfo = jsonRootObject.has("PENDING_INFO") ? jsonRootObject.getString("PENDING_INFO") : "REMOTE_TEXT";

            notificationId = id;
            // isNotReceived returns false both for a known id and when its lookup fails, so either
            // case ends here with a DUPLICATE event.
            if (!NotificationHelper.isNotReceived(notificationId, "KEY_TEXT_NOTIFICATION_RECEIVED_IDS", context)) {
                Bundle bundle = new Bundle();
                bundle.putString("NOT_TYPE", pendingInfo);
                bundle.putString("NOT_ID", notificationId);
                bundle.putString("DUPLICATE", notificationId + "_TRUE");
                bundle.putString("SHOW", pendingInfo + "_FALSE");
                NotificationHelper.logEvent(context, bundle);
                return;
            }

            // catId is required: a missing or non-numeric value makes parseInt throw, which jumps
            // to the catch and shows nothing. A missing id, by contrast, becomes quote id 0.
            int categoryId = Integer.parseInt(category);
            Quote quote = new Quote();
            quote.setId(id.isEmpty() ? 0 : Integer.parseInt(id));
            quote.setTypeId(categoryId);
            quote.setDescription(storyDescription);
            // New quotes start unread and not favourite, both stored as the string "0".
            quote.setRead("0");
            quote.setFavourite("0");
            quote.setNotes("");

            quotes.add(quote);

            boolean DB_EXISTS = BackgroundUtils.databaseExists(context);
            boolean NOTIFICATIONS_ENABLED = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.is_notifications_enabled), true);
            if (DB_EXISTS) {
                // The save callback does nothing, so the outcome of saving has no effect on what
                // follows.
                QuoteSaver.QuoteSaverCallback callback =
                        state -> {
                        };
                QuoteSaver quoteSaver = new QuoteSaver(context);
                quoteSaver.save(quotes, callback);
            } else {
                // Without a database the quote is only logged, not stored; the notification can
                // still be shown below.
                Bundle bndl = new Bundle();
                bndl.putString("NOT_TYPE", pendingInfo);
                bndl.putString("NOT_ID", notificationId);
                bndl.putString("NOT_ENABLED", NOTIFICATIONS_ENABLED ? "TRUE" : "FALSE");
                bndl.putString("DB_EXISTS", DB_EXISTS ? "TRUE" : "FALSE");
                bndl.putString("SHOW", pendingInfo + "_FALSE");
                NotificationHelper.logEvent(context, bndl);
            }

            if (NOTIFICATIONS_ENABLED) {
                // IS_NOTIFICATION_OPENED is cleared before showing, marking the new notification
                // as not yet opened.
                prefs.putBoolean("IS_NOTIFICATION_OPENED", false);
                NotificationHelper.showTextNotification(context, quotes.get(0), pendingInfo, title);
            } else {
                Bundle bndl = new Bundle();
                bndl.putString("NOT_TYPE", pendingInfo);
                bndl.putString("NOT_ID", notificationId);
                bndl.putString("NOT_ENABLED", NOTIFICATIONS_ENABLED ? "TRUE" : "FALSE");
                bndl.putString("SHOW", pendingInfo + "_FALSE");
                NotificationHelper.logEvent(context, bndl);
            }

        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Adds a REGION entry to the given bundle in place and sends it as a NOTIFICATION_HELPER
     * event. REGION is the configured locale's country name as displayed in the default locale,
     * for example "United States" for en_US under an English default, and empty when the locale
     * has no country. Failures are logged and swallowed, so an analytics error does not reach the
     * caller.
     */
    public static void logEvent(Context context, Bundle bundle) {
        try {
            analytics = FirebaseAnalytics.getInstance(context);
            String country_code = context.getResources().getConfiguration().locale.getDisplayCountry();
            bundle.putString("REGION", country_code);
            Utils.logFirebaseEvent(analytics, context, "NOTIFICATION_HELPER", bundle);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Runs two duplicate checks: the persisted KEY_ARTICLE_NOTIFICATION_RECEIVED_IDS list
     * (_TRUE_A) and the in-memory lastNotificationId (_TRUE_B). A new id starts a bitmap load for
     * thumbnailUrl, and the notification is posted from the load callback in updateNotification.
     */
    public static void handleRemoteArticle(Context context, String remote_notification) {
        prefs = NotificationHelper.getPrefs(context);
        try {
            JSONObject jsonRootObject = new JSONObject(remote_notification);
            String title = jsonRootObject.has("not_title") ? jsonRootObject.getString("not_title") : "";
            String body = jsonRootObject.has("not_msg") ? jsonRootObject.getString("not_msg") : "";
            String thumbnailURL = jsonRootObject.has("thumbnailUrl") ? jsonRootObject.getString("thumbnailUrl") : "";
            String id = jsonRootObject.has("id") ? jsonRootObject.getString("id") : "";
            String pendingInfo = jsonRootObject.has("PENDING_INFO") ? jsonRootObject.getString("PENDING_INFO") : "REMOTE_ARTICLE";

            notificationId = id;
            if (!NotificationHelper.isNotReceived(id, "KEY_ARTICLE_NOTIFICATION_RECEIVED_IDS", context)) {
                Bundle bndl = new Bundle();
                bndl.putString("NOT_TYPE", pendingInfo);
                bndl.putString("NOT_ID", notificationId);
                bndl.putString("DUPLICATE", notificationId + "_TRUE_A");
                bndl.putString("SHOW", "ARTICLE_FALSE");
                NotificationHelper.logEvent(context, bndl);
                return;
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel must exist before the builder posts to it on Android O and above;
            // createChannel only builds one when none is found.
            NotificationHelper.createChannel(notificationManager);
            //Building Notification
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(context, "1000");

            // Small icon
            notificationBuilder.setSmallIcon(R.mipmap.notification_icon);

            // The app logo is the default large icon; updateNotification swaps it for the
            // thumbnail when one loads.
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo));
            // Big text style
            NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
            // Big text style is the layout used when no bitmap arrives; updateNotification
            // replaces it with big picture style otherwise.
            notiStyle.bigText(body);
            notificationBuilder.setStyle(notiStyle);

            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body);
            notificationBuilder.setAutoCancel(true);
            // Max priority
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            // Default sound and lights
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS);

            // id must be numeric here; an empty or non-numeric id throws and is logged, ending the
            // handler without a notification.
            boolean flag = Integer.parseInt(id) != lastNotificationId;
            if (flag) {
                // Recorded before the load starts, so a second payload with the same id arriving
                // while the bitmap loads is treated as a duplicate.
                lastNotificationId = Integer.parseInt(id);
                notificationType = "ARTICLE";
                // The builder and manager are captured by the callback; when the load falls back
                // to a retry, the callback runs after this method has returned.
                NotificationHelper.loadBitmap(context, thumbnailURL,
                        (bitmap, imageSource) -> {

                            // Both branches pass the bitmap on, null included; updateNotification
                            // keeps the text style when it is null.
                            if (bitmap != null) {
                                NotificationHelper.updateNotification(context, bitmap, title, body, pendingInfo, id, notificationBuilder, notificationManager, remote_notification);
                            } else {
                                NotificationHelper.updateNotification(context, null, title, body, pendingInfo, id, notificationBuilder, notificationManager, remote_notification);
                            }

                        });

            } else {
                Bundle bndl = new Bundle();
                bndl.putString("NOT_TYPE", pendingInfo);
                bndl.putString("NOT_ID", notificationId);
                bndl.putString("DUPLICATE", notificationId + "_TRUE_B");
                bndl.putString("SHOW", "ARTICLE_FALSE");
                NotificationHelper.logEvent(context, bndl);
            }
        } catch (JSONException e) {
            Utils.logException(e);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Applies the picture style when a bitmap is given, attaches the tap intent and posts the
     * notification, then plays sound, saves state, clears KEY_REMOTE_NOT_ARTICLE, records the id
     * and logs an ARTICLE_TRUE event. The id is recorded only after posting, so a failure earlier
     * leaves the same payload eligible to be shown again.
     */
    private static void updateNotification(Context context, Bitmap bitmap, String title, String message, String pendingInfo, String id, NotificationCompat.Builder notificationBuilder, NotificationManager notificationManager, String remote_notification) {
        try {
            // Fresh id from the persisted counter, used both as the notify id and as the
            // PendingIntent request code. Distinct request codes keep each notification's
            // PendingIntent separate; with a shared code, FLAG_UPDATE_CURRENT would rewrite the
            // extras of an earlier notification's intent.
            int notificationId = NotificationHelper.nextNotificationId(context, NotificationHelper.prefs);

            if (bitmap != null) {
                // Big picture style with summary text and title
                NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
                notiStyle.bigPicture(bitmap);
                notiStyle.setSummaryText(message);
                notiStyle.setBigContentTitle(title);
                notificationBuilder.setStyle(notiStyle);
                // The thumbnail also becomes the large icon, replacing the logo.
                notificationBuilder.setLargeIcon(bitmap);
            }

            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("ARTICLE_ID", id);
            intent.putExtra("ARTICLE_TITLE", title);
            intent.putExtra("ARTICLE", message);
            intent.putExtra("NOT_ID", notificationId);
            // THUMBNAIL_URL carries the whole raw payload JSON, not only the thumbnail URL.
            intent.putExtra("THUMBNAIL_URL", remote_notification);
            intent.putExtra("TYPE", NotificationHelper.notificationType);
            intent.putExtra("PENDING_INFO", pendingInfo);
            // If MainActivity is already in the task, CLEAR_TOP finishes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Android 12 and above require a PendingIntent to state its mutability; FLAG_IMMUTABLE
            // meets that.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            notificationBuilder.setContentIntent(pendingIntent);
            notificationManager.notify(notificationId, notificationBuilder.build());

            //Play local notification sound
            NotificationHelper.playDefaultSound(context);
            saveArticleState(context, title, message);
            prefs.putString("KEY_REMOTE_NOT_ARTICLE", "");
            // rememberReceivedId stores the id only when POST_NOTIFICATIONS is granted; without it
            // the same id passes the check above next time.
            rememberReceivedId(id, "KEY_ARTICLE_NOTIFICATION_RECEIVED_IDS", context);

            int permCheck = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS);
            // The event records whether POST_NOTIFICATIONS is granted at this point, after notify
            // has already been called.
            boolean hasPermission = permCheck == PackageManager.PERMISSION_GRANTED;
            Bundle bndl = new Bundle();
            bndl.putString("NOT_TYPE", pendingInfo);
            bndl.putString("NOT_ID", NotificationHelper.notificationId);
            bndl.putString("SHOW", "ARTICLE_TRUE");
            bndl.putString("HAS_NOT_PERM", hasPermission ? "TRUE" : "FALSE");
            NotificationHelper.logEvent(context, bndl);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Checks KEY_PICTURE_NOTIFICATION_RECEIVED_IDS, builds a QuoteImage from id, path, author and
     * authorURL, and loads the bitmap at path; showImageNotification runs in the load callback. An
     * empty path takes the same _TRUE_B branch as a repeated id.
     */
    public static void handleRemoteImage(Context context, String remote_notification) {
        prefs = NotificationHelper.getPrefs(context);
        try {
            JSONObject jsonRootObject = new JSONObject(remote_notification);
            String title = jsonRootObject.has("not_title") ? jsonRootObject.getString("not_title") : "";
            String body = jsonRootObject.has("not_msg") ? jsonRootObject.getString("not_msg") : "";
            String id = jsonRootObject.has("id") ? jsonRootObject.getString("id") : "";
            String path = jsonRootObject.has("path") ? jsonRootObject.getString("path") : "";
            String author = jsonRootObject.has("author") ? jsonRootObject.getString("author") : "";
            String authorURL = jsonRootObject.has("authorURL") ? jsonRootObject.getString("authorURL") : "";
            String pendingInfo = jsonRootObject.has("PENDING_INFO") ? jsonRootObject.getString("PENDING_INFO") : "IMAGE";

            notificationId = id;
            if (!NotificationHelper.isNotReceived(id, "KEY_PICTURE_NOTIFICATION_RECEIVED_IDS", context)) {
                Bundle bndl = new Bundle();
                bndl.putString("NOT_TYPE", pendingInfo);
                bndl.putString("NOT_ID", notificationId);
                bndl.putString("DUPLICATE", notificationId + "_TRUE_A");
                bndl.putString("SHOW", "IMAGE_FALSE");
                NotificationHelper.logEvent(context, bndl);
                return;
            }

            QuoteImage quoteImage = new QuoteImage();
            // id must be numeric; otherwise parseInt throws and the handler ends in the catch with
            // only a log.
            quoteImage.setId(Integer.parseInt(id));
            quoteImage.setP(path);
            quoteImage.setA(author);
            quoteImage.setAu(authorURL);

            // Set before the checks, so even a skipped image leaves notificationType as IMAGE.
            notificationType = "IMAGE";
            // Example: after an article with id 42, an image with id 42 and a path gets flag false
            // and is skipped, because articles and images share lastNotificationId.
            boolean flag = !path.isEmpty() && (Integer.parseInt(id) != lastNotificationId);

            if (flag) {
                lastNotificationId = Integer.parseInt(id);
                // The bitmap is passed as delivered, null included; showImageNotification posts
                // nothing when it is null.
                NotificationHelper.loadBitmap(context, quoteImage.getP(), (bitmap, imageSource) -> NotificationHelper.showImageNotification(context, title, body, pendingInfo, quoteImage, bitmap));
            } else {
                Bundle bndl = new Bundle();
                bndl.putString("NOT_TYPE", pendingInfo);
                bndl.putString("NOT_ID", notificationId);
                bndl.putString("DUPLICATE", notificationId + "_TRUE_B");
                bndl.putString("SHOW", "IMAGE_FALSE");
                NotificationHelper.logEvent(context, bndl);
            }
        } catch (JSONException e) {
            Utils.logException(e);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Posts a big picture notification when the image id differs from both the stored IMAGE_ID
     * preference and lastImageId. The preference check survives process restarts, and the field
     * check covers the current process. When a check fails a _TRUE_C event is logged; when both
     * pass but the bitmap is null, nothing is posted and no event is logged.
     */
    public static void showImageNotification(Context context, String title, String message, String pendingInfo, QuoteImage quoteImage, Bitmap bitmap) {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationHelper.createChannel(notificationManager);
            //Building Notification
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(context, "1000");

            // Small icon
            notificationBuilder.setSmallIcon(R.mipmap.notification_icon);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.logo));

            // Big text style
            NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
            notiStyle.bigText(message);
            notificationBuilder.setStyle(notiStyle);

            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setAutoCancel(true);
            // Max priority
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            // Default sound and lights
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS);

            // Loaded here as well, since a direct call can reach this point before any handler has
            // set prefs.
            prefs = NotificationHelper.getPrefs(context);

            // IMAGE_ID is written by saveImageState after each posted image, so this compares
            // against the last image shown, even one shown in an earlier process.
            boolean flag = !prefs.getString("IMAGE_ID", "").equals(String.valueOf(quoteImage.getId()));
            boolean flag2 = lastImageId != quoteImage.getId();

            if (flag && flag2) {
                if (bitmap != null) {
                    // The counter advances only inside the bitmap branch, so a skipped or
                    // bitmap-less image consumes no id.
                    int notificationId = NotificationHelper.nextNotificationId(context, NotificationHelper.prefs);

                    // Big picture style with summary text and title
                    NotificationCompat.BigPictureStyle notiStyle1 = new NotificationCompat.BigPictureStyle();
                    notiStyle1.bigPicture(bitmap);
                    notiStyle1.setSummaryText(message);
                    notiStyle1.setBigContentTitle(title);
                    notificationBuilder.setStyle(notiStyle1);
                    notificationBuilder.setLargeIcon(bitmap);

    /* You can use any notification ID. Each notification with the same Id
    * updates the notification with that Id, using the most recent information.
    * This method has the additional advantage of using the most recent notification's
    * sound, light, and vibration settings.
    */
                    String pictureId = String.valueOf(quoteImage.getId());
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("IMAGE_AUTHOR", String.valueOf(quoteImage.getA()));
                    intent.putExtra("IMAGE_AUTHOR_URL", String.valueOf(quoteImage.getAu()));
                    intent.putExtra("IMAGE_PATH", String.valueOf(quoteImage.getP()));
                    intent.putExtra("IMAGE_ID", pictureId);
                    intent.putExtra("NOT_ID", notificationId);
                    intent.putExtra("TYPE", "IMAGE");
                    intent.putExtra("PENDING_INFO", pendingInfo);
                    intent.putExtra("SERVE_URL", serveUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // Collect the parent activity chain of MainActivity
                    ArrayList<Intent> parentIntents = new ArrayList<>();
                    // Walks MainActivity's parent-activity metadata upward; since insertAt is 0,
                    // each parent is inserted at the front, so the list ends root first, followed
                    // by the tap intent.
                    ComponentName component = new ComponentName(context, MainActivity.class);
                    int insertAt = parentIntents.size();
                    try {
                        while (true) {
                            Intent parentIntent = NavUtils.getParentActivityIntent(context, component);
                            if (parentIntent == null) {
                                break;
                            }
                            parentIntents.add(insertAt, parentIntent);
                            component = parentIntent.getComponent();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                        // A bad parent entry escapes as IllegalArgumentException to the outer
                        // catch, so the notification is not posted.
                        throw new IllegalArgumentException(e);
                    }
                    parentIntents.add(intent);

                    // Request code equals the notify id, keeping each image notification's extras
                    // separate under FLAG_UPDATE_CURRENT.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationBuilder.setContentIntent(pendingIntent);

                    //to display notification.
                    notificationManager.notify(notificationId, notificationBuilder.build());

                    //Play local notification sound
                    NotificationHelper.playDefaultSound(context);
                    // Saving IMAGE_ID here makes the stored-id check above reject this image next
                    // time.
                    saveImageState(context, quoteImage);
                    prefs.putString("KEY_REMOTE_NOT_IMAGE", "");
                    // Stored under the key handleRemoteImage checks, and only if
                    // POST_NOTIFICATIONS is granted.
                    rememberReceivedId(pictureId, "KEY_PICTURE_NOTIFICATION_RECEIVED_IDS", context);
                    // Set after posting, so a failure before this line leaves lastImageId
                    // unchanged.
                    lastImageId = quoteImage.getId();

                    int permCheck = ContextCompat.checkSelfPermission(context,
                            Manifest.permission.POST_NOTIFICATIONS);
                    boolean hasPermission = permCheck == PackageManager.PERMISSION_GRANTED;
                    Bundle bndl = new Bundle();
                    bndl.putString("NOT_TYPE", pendingInfo);
                    bndl.putString("NOT_ID", NotificationHelper.notificationId);
                    bndl.putString("SHOW", "IMAGE_TRUE");
                    bndl.putString("HAS_NOT_PERM", hasPermission ? "TRUE" : "FALSE");
                    NotificationHelper.logEvent(context, bndl);
                    quoteImage.getP();
                }
            } else {
                // Reached when the image matches IMAGE_ID or lastImageId; NOT_ID here is the
                // static payload id string.
                Bundle bndl = new Bundle();
                bndl.putString("NOT_TYPE", pendingInfo);
                bndl.putString("NOT_ID", notificationId);
                bndl.putString("DUPLICATE", notificationId + "_TRUE_C");
                bndl.putString("SHOW", "IMAGE_FALSE");
                NotificationHelper.logEvent(context, bndl);
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * On Android O and above, creates the app's notification channel when
     * NotificationChannelHelper.getChannel finds none, configured through the helper's setters
     * plus a vibration pattern and the default notification sound. An existing channel is left as
     * is, so these settings do not reach it. Below O or with a null manager it does nothing, and
     * errors are only logged.
     */
    public static void createChannel(NotificationManager mNotificationManager) {
        try {
            // Create the notification channel once, on Android O and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && null != mNotificationManager) {
                Uri notificationSoundURL = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationChannel mChannel = NotificationChannelHelper.getChannel(mNotificationManager);

                if (null == mChannel) {
                    NotificationChannelHelper.reset();
                    mChannel = NotificationChannelHelper.newChannel();
                    NotificationChannelHelper.setLights(mChannel);
                    NotificationChannelHelper.setBadge(mChannel);
                    NotificationChannelHelper.setLockscreen(mChannel);
                    mChannel.setVibrationPattern(new long[]{0});
                    NotificationChannelHelper.setBypassDnd(mChannel);
                    NotificationChannelHelper.setGroup(mChannel);
                    NotificationChannelHelper.setImportance(mChannel);

                    if (notificationSoundURL != null) {
                        // The sound is attached only when a default notification ringtone exists;
                        // the attributes mark it as a notification sound.
                        mChannel.setSound(notificationSoundURL, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                    }

                    mNotificationManager.createNotificationChannel(mChannel);

                }
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Stores the last article's title and text in Prefs; ARTICLE_ID is always saved as an empty
     * string. String.valueOf turns a null title or message into "null".
     */
    private static void saveArticleState(Context context, String title, String message) {
        try {
            prefs = NotificationHelper.getPrefs(context);
            prefs.putString("ARTICLE_TITLE", String.valueOf(title));
            prefs.putString("ARTICLE_ID", String.valueOf(""));
            prefs.putString("ARTICLE", String.valueOf(message));
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Stores the last shown quote under keys that mirror the extras of showTextNotification's tap
     * intent, with STORY_POS reset to 0.
     */
    public static void saveStoryState(Context context, Quote quote) {
        try {
            prefs = NotificationHelper.getPrefs(context);
            prefs.putInt("STORY_POS", 0);
            prefs.putString("STORY_DESCRIPTION", String.valueOf(quote.getDescription()));
            prefs.putString("STORY_ID", String.valueOf(quote.getId()));
            prefs.putString("STORY_READ", String.valueOf(quote.getRead()));
            prefs.putString("STORY_FAVOURITE", String.valueOf(quote.getFavourite()));
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Stores the shown image's fields and clears IS_NOTIFICATION_OPENED; showImageNotification
     * compares incoming ids against the IMAGE_ID saved here.
     */
    public static void saveImageState(Context context, QuoteImage quoteImage) {
        try {
            quoteImage.getP();
            prefs = NotificationHelper.getPrefs(context);
            prefs.putString("IMAGE_AUTHOR", String.valueOf(quoteImage.getA()));
            prefs.putString("IMAGE_AUTHOR_URL", String.valueOf(quoteImage.getAu()));
            prefs.putString("IMAGE_PATH", String.valueOf(quoteImage.getP()));
            prefs.putString("IMAGE_ID", String.valueOf(quoteImage.getId()));
            prefs.putBoolean("IS_NOTIFICATION_OPENED", false);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Increments a counter persisted under NOT_ID and returns the new value, so ids keep rising
     * across restarts; the first call on a fresh store returns 101, the default 100 plus one. A
     * null p falls back to getPrefs. If reading throws, 100 is returned; if only the write throws,
     * the incremented value is returned without being stored, so the next call can return it
     * again.
     */
    public static int nextNotificationId(Context context, Prefs p) {
        int NOT_ID = 100;
        try {
            if (p == null)
                p = NotificationHelper.getPrefs(context);
            NOT_ID = p.getInt("NOT_ID", 100);
            NOT_ID = NOT_ID + 1;
            p.putInt("NOT_ID", NOT_ID);
        } catch (Exception e) {
            Utils.logException(e);
        }
        return NOT_ID;
    }

    /**
     * Plays the default notification ringtone through MediaPlayer, only when a default ringtone
     * exists and POST_NOTIFICATIONS is granted. Any exception, such as a null player from
     * MediaPlayer.create, is swallowed without logging.
     */
    public static void playDefaultSound(Context context) {
        try {
            // Notification sound.
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            int permCheck = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS);
            boolean hasPermission = permCheck == PackageManager.PERMISSION_GRANTED;
            if (defaultUri != null && hasPermission) {
                MediaPlayer player = MediaPlayer.create(context, defaultUri);
                AudioManager am =
                        (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                int actualVolume = am.getStreamVolume(AudioManager.STREAM_RING);
                int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_RING);
                // Playback goes to the music stream while its volume is derived from the ring
                // stream's level.
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);

                // Logarithmic scale from the ring level: with max 7 and current 3, 1 - ln(4)/ln(7)
                // ≈ 1 - 0.712 = 0.288; with current 0 the ratio is 1, so a silent ring stream
                // gives volume 0.
                float volume = (float) (1 - (Math.log(maxVolume - actualVolume) / Math.log(maxVolume)));
                player.setVolume(volume, volume);
                am.getStreamVolume(AudioManager.STREAM_RING);
                player.setOnCompletionListener(new PlayerReleaseListener(player));
                if (!player.isPlaying()) {
                    player.start();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Loads an image bitmap and hands it to callback together with serveUrl. It copies CDN flags
     * from Prefs, resolves serveUrl, builds the URL and blocks the calling thread on a Glide load.
     * On success the callback runs before this method returns; on failure a second Glide load is
     * started, and pass or fail is logged for analytics in either case.
     */
    public static void loadBitmap(Context context, String thumbnailURL, BitmapCallback callback) {
        Bitmap bitmap;
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;

        try {
            prefs = NotificationHelper.getPrefs(context);

            // Copied from Prefs into BackgroundUtils on every call, before serveUrl is resolved.
            BackgroundUtils.randomServerEnabled = prefs.getBoolean("KEY_RANDOM_NOT_SERVER_ENABLED");
            BackgroundUtils.cdnEnabled = prefs.getBoolean("KEY_CDN_ENABLED");

            if (BackgroundUtils.cdnEnabled) {
                // Inside this branch cdnEnabled is true, so cdnPath always becomes cdnPrefix; when
                // CDN is disabled cdnPath keeps its previous value.
                BackgroundUtils.cdnPath = (BackgroundUtils.cdnEnabled) ? BackgroundUtils.cdnPrefix : "";
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
        // Runs even if the preference step failed; because serveUrl is shared, each call also
        // changes the base URL used by later loads and image intents.
        serveUrl = Utils.resolveBaseUrl(serveUrl);
        String imageUrl = Utils.buildImageUrl(thumbnailURL, serveUrl);
        try {
            // Blocking load of the bitmap
            RequestBuilder<Bitmap> request = Glide.with(context)
                    .asBitmap().load(imageUrl).timeout(90000).diskCacheStrategy(cacheStrategy);
            FutureTarget<Bitmap> futureTarget = request.submit();
            // get() blocks until the load finishes, fails or the 90000 ms timeout passes; any
            // failure, including an interrupted wait, lands in the catch and leaves bitmap null.
            bitmap = futureTarget.get();
        } catch (Exception error) {
            Utils.logException(error);
            bitmap = null;
        }

        // The retry is asynchronous. The callback then fires later through
        // ImageLoadTarget, not before this method returns.
        if (bitmap == null) {
            Bundle bundle = new Bundle();
            // The failure event pairs the current payload id with a label for the server that was
            // used.
            bundle.putString("IMAGE_LOAD", notificationId + "_FT_FAIL");
            bundle.putString("SERVE_NAME", Utils.getServeLabel(serveUrl) + "_FT_FAIL");
            logEvent(context, bundle);

            // serveUrl is resolved again before the retry, and the retry URL is built from that
            // new value.
            serveUrl = Utils.resolveBaseUrl(serveUrl);
            imageUrl = Utils.buildImageUrl(thumbnailURL, serveUrl);

            // Retry asynchronously, delivering the result to the callback
            RequestBuilder<Bitmap> retryRequest = Glide.with(context).asBitmap().load(imageUrl);
            // The retry uses Glide's default timeout and cache strategy, not the 90000 ms and ALL
            // settings of the first attempt.
            retryRequest.into(new ImageLoadTarget(callback, context));
        } else {
            // The callback runs on the thread that called loadBitmap, before the pass event is
            // logged.
            callback.onBitmapReady(bitmap, serveUrl);

            Bundle bundle = new Bundle();
            bundle.putString("IMAGE_LOAD", notificationId + "_FT_PASS");
            bundle.putString("SERVE_NAME", Utils.getServeLabel(serveUrl) + "_FT_PASS");
            logEvent(context, bundle);
        }


    }

    /**
     * Downloads the file at imgPath under the Firebase Storage root into memory and reports it
     * through callback: the bytes on success, null on failure. getBytes fails for objects larger
     * than the 1 MB limit, so those also yield null. Success is delivered on the main thread, and
     * the failure listener uses the Task default executor, which is also the main thread. A
     * synchronous error calls back null at once.
     */
    public static void downloadBytes(String imgPath, ByteCallback callback) {
        try {
            long ONE_MEGABYTE = 1024 * 1024;
            Task<byte[]> task = FirebaseStorage.getInstance().getReference().child(imgPath).getBytes(ONE_MEGABYTE);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, bytes -> callback.onBytesReady(bytes));
            task.addOnFailureListener(exception -> {
                callback.onBytesReady(null);
            });
        } catch (Exception ex) {
            Utils.logException(ex);
            callback.onBytesReady(null);
        }
    }

    /**
     * Appends id to an '@'-separated list stored under prefsKey, which isNotReceived reads back.
     * Example: stored "12@15" and id "20" gives "12@15@20"; an empty store gives just "20". Null
     * or empty ids are not stored, nothing is stored unless POST_NOTIFICATIONS is granted, and
     * repeated ids are not filtered out.
     */
    public static void rememberReceivedId(String id, String prefsKey, Context context) {
        try {
            int permCheck = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS);
            boolean hasPermission = permCheck == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission) return;
            Prefs p = NotificationHelper.getPrefs(context);
            if (id != null && !id.isEmpty()) {
                String older = p.getString(prefsKey, "");
                if (!older.isEmpty())
                    id = older + "@" + id;
                p.putString(prefsKey, id);
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Returns true when id is absent from the '@'-separated list under prefsKey, meaning the
     * payload is new. Example: with "12@15" stored, id "15" gives false and id "16" gives true.
     * Matching is exact string equality, so "015" differs from "15". Any exception returns false,
     * so a failed lookup counts as already received and the payload is dropped.
     */
    public static boolean isNotReceived(String id, String prefsKey, Context context) {
        boolean isGood;
        try {
            Prefs p = NotificationHelper.getPrefs(context);
            String notificationIds = p.getString(prefsKey, "");
            List<String> ids = Arrays.asList(notificationIds.split("@"));
            isGood = !ids.contains(id);
        } catch (Exception e) {
            Utils.logException(e);
            isGood = false;
        }
        return isGood;
    }

    /**
     * Lazily caches Prefs.getInstance in the static prefs field and returns it; on failure it logs
     * and returns whatever the field holds, which may be null.
     */
    public static Prefs getPrefs(Context context) {
        try {
            if (NotificationHelper.prefs == null) {
                NotificationHelper.prefs = Prefs.getInstance(context);
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
        return NotificationHelper.prefs;
    }

    // Sets a daily repeating alarm delivered to AlarmReceiver at the given time
    public static long scheduleDailyAlarm(Context context, int hour, int min) {
        long time;
        try {
            // Both calendars start at the current instant; only hour, minute and second of
            // triggerTime are replaced, so its milliseconds stay those of now.
            Calendar triggerTime = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
            int hours = hour;
            int minutes = min;
            triggerTime.set(Calendar.HOUR_OF_DAY, hours);
            triggerTime.set(Calendar.MINUTE, minutes);
            triggerTime.set(Calendar.SECOND, 0);
            // Example: at 14:30 with hour 9 and min 0, today's 09:00:00 is before now, so the
            // alarm moves to 09:00 tomorrow; with hour 18 it stays at 18:00 today.
            if (triggerTime.before(now)) {
                triggerTime.add(Calendar.DATE, 1);
            }
            time = triggerTime.getTimeInMillis();
            Intent intent = new Intent(context, AlarmReceiver.class);
            // The request code is the trigger time in ms cast to int, keeping its low 32 bits;
            // cancelAlarmById rebuilds the same code from the returned time, so callers keep that
            // value to cancel this alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) time, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP fires on wall-clock time and wakes the device; the alarm repeats every
            // INTERVAL_DAY after the first trigger, and setRepeating is inexact on API 19 and
            // above.
            manager.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent);

            // Enable AlarmReceiver
            ComponentName receiverAlarmReceiver = new ComponentName(context, AlarmReceiver.class);
            // The receiver must be enabled for the broadcast to be delivered after
            // cancelAndDisableAlarm has disabled it.
            context.getPackageManager().setComponentEnabledSetting(receiverAlarmReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            // On failure the current time is returned in place of a trigger time.
            time = Calendar.getInstance().getTimeInMillis();
            Utils.logException(e);
        }
        return time;
    }

    /**
     * Cancels the alarm whose request code is (int) time, as set by scheduleDailyAlarm. A
     * PendingIntent matches when its request code and intent, here the component, are equal, so
     * the rebuilt one targets the registered alarm; cancelling it afterwards also removes the
     * PendingIntent itself.
     */
    public static void cancelAlarmById(Context activity, long time) {
        try {
            int requestCode = (int) time;
            Intent intent1 = new Intent(activity, AlarmReceiver.class);
            PendingIntent pIntent = PendingIntent.getBroadcast(activity, requestCode, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            if (null != alarmManager) {
                alarmManager.cancel(pIntent);
            }
            if (pIntent != null) {
                pIntent.cancel();
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Cancels the AlarmReceiver broadcast registered under request code 100, then disables the
     * receiver component, so no broadcast reaches it until scheduleDailyAlarm enables it again.
     * DONT_KILL_APP keeps the running process alive through the component change.
     */
    public static void cancelAndDisableAlarm(Context context) {
        try {
            int REQUEST_CODE = 100;
            Intent intent = new Intent(context, AlarmReceiver.class);
            PendingIntent pIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (null != alarmManager) {
                alarmManager.cancel(pIntent);
            }
            if (pIntent != null) {
                pIntent.cancel();
            }

            // Disable AlarmReceiver
            ComponentName receiver = new ComponentName(context, AlarmReceiver.class);
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Enqueues one run of worker class cls with data under KEY_WORK_REQUEST_NOTIFICATION_DATA,
     * with no constraints or delay. Errors are logged and then nothing is enqueued.
     */
    public static void enqueueWork(Context context, Class cls, String data) {
        try {
            HashMap<String, Object> sampleData = new HashMap<>();
            sampleData.put("KEY_WORK_REQUEST_NOTIFICATION_DATA", data);
            OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(cls);
            Data inputData = new Data(sampleData);
            // Serializes the input only as a check; input larger than WorkManager's Data size
            // limit throws here and is caught below, so the work is not enqueued.
            Data.toByteArrayInternal(inputData);
            workRequestBuilder.setInputData(inputData);
            // Expedited work on Android S and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // When the expedited quota is used up, the request runs as ordinary work instead
                // of failing.
                workRequestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
            }
            OneTimeWorkRequest workRequest = workRequestBuilder.build();
            WorkManager.getInstance(context).enqueue(workRequest);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Enqueues cls to run once at the time in timeString, expressed as a delay from now, carrying
     * data and requiring a connected network. Resetting lastNotificationId to 0 means the next
     * article or image is not rejected by the in-memory repeat check. Parse errors and the
     * overflow check end in the catch, where nothing is enqueued.
     */
    public static void scheduleDelayedWork(String timeString, String data, Context context, Class cls) {
        try {
            lastNotificationId = 0;

            Calendar currentTime = Calendar.getInstance();
            Calendar target = Calendar.getInstance();
            timeString = timeString.trim();
            // Only a 16-character string is parsed with the full "dd/MM/yyyy HH:mm" pattern. Any
            // other length falls back to a time of day alone.
            if (timeString.length() == 16) {
                String pattern = "dd/MM/yyyy HH:mm";
                DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                target.setTime(dateFormat.parse(timeString));
            } else {
                if (timeString.contains(":")) {
                    String[] split = timeString.split(":");
                    // Example: "7:05" gives hour 7, minute 5. Only the first two parts are read,
                    // so "7:05:30" also gives 7:05, and a non-numeric part throws so nothing is
                    // enqueued.
                    int hr = Integer.parseInt(split[0]);
                    int min = Integer.parseInt(split[1]);
                    hr = hr >= 60 ? 0 : hr;
                    min = min >= 60 ? 0 : min;
                    target.set(Calendar.HOUR_OF_DAY, hr);
                    target.set(Calendar.MINUTE, min);
                } else {
                    // A string without a colon falls back to 12:15.
                    target.set(Calendar.HOUR_OF_DAY, 12);
                    target.set(Calendar.MINUTE, 15);
                }
                target.set(Calendar.SECOND, 0);
            }

            // A target already past moves forward one day. Example: at 10:00, "9:30" becomes 9:30
            // tomorrow, a delay of 23.5 h or 84,600,000 ms.
            if (target.before(currentTime)) {
                target.add(Calendar.DATE, 1);
            }
            long currentTimeMillis = currentTime.getTimeInMillis();
            long targetTimeMillis = target.getTimeInMillis();
            long durationMillis = targetTimeMillis - currentTimeMillis;
            Set<String> contentUriTriggers = new LinkedHashSet<>();
            Set URI_TRIGGERS;
            // Both branches yield an empty set of content URI triggers, since contentUriTriggers
            // is never filled.
            if (Build.VERSION.SDK_INT >= 24) {
                URI_TRIGGERS = CollectionsKt.toSet(contentUriTriggers);
            } else {
                URI_TRIGGERS = SetsKt.emptySet();
            }
            // Requires a connected network; no battery, charging, idle or storage requirements
            Constraints constraints = new Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, URI_TRIGGERS);
            HashMap<String, Object> sampleData = new HashMap<>();
            sampleData.put("KEY_WORK_REQUEST_NOTIFICATION_DATA", data);
            OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(cls);
            Data inputData = new Data(sampleData);
            Data.toByteArrayInternal(inputData);
            workRequestBuilder.setInputData(inputData);
            workRequestBuilder.setConstraints(constraints);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            workRequestBuilder.setInitialDelay(durationMillis, unit);
            // Checked after setInitialDelay but before build and enqueue, so a delay that would
            // overflow when added to the current time throws and nothing is enqueued.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= unit.toMillis(durationMillis)) {
                throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
            }
            OneTimeWorkRequest workRequest = workRequestBuilder.build();
            WorkManager.getInstance(context).enqueue(workRequest);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Takes a fresh counter id, builds a MainActivity intent from the quote's fields, turns the
     * quote's HTML into shortened plain text and posts under channel "1000"; then it plays sound,
     * saves the quote to Prefs and records its id. An empty title becomes the default title
     * resource, while a null title is kept as null.
     */
    public static void showTextNotification(Context context, Quote quote, String pendingInfo, String title) {
        try {
            int notificationId = NotificationHelper.nextNotificationId(context, NotificationHelper.getPrefs(context));
            String description = quote.getDescription();
            if (title != null && title.isEmpty()) {
                title = context.getResources().getString(R.string.notification_default_title);
            }
            // For text notifications the TYPE extra is pendingInfo, for example REMOTE_TEXT when
            // the payload named none.
            notificationType = pendingInfo;
            String storyId = String.valueOf(quote.getId());
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("STORY_POS", 0);
            intent.putExtra("STORY_ID", storyId);
            intent.putExtra("STORY_DESCRIPTION", String.valueOf(quote.getDescription()));
            intent.putExtra("STORY_READ", String.valueOf(quote.getRead()));
            intent.putExtra("STORY_FAVOURITE", String.valueOf(quote.getFavourite()));
            intent.putExtra("NOT_ID", notificationId);
            intent.putExtra("TYPE", notificationType);
            intent.putExtra("PENDING_INFO", pendingInfo);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Plain text of the quote, shortened to 120 characters
            String message = Html.fromHtml(description).toString();
            // Example: a 150-character text keeps its first 120 characters plus " ...", 124 in
            // all; texts of 120 or fewer characters are left whole.
            if (message != null && message.length() > 120) {
                message = message.substring(0, Math.min(message.length(), 120)) + " ...";
            }

            // Collect the parent activity chain of MainActivity
            ArrayList<Intent> parentIntents = new ArrayList<>();
            ComponentName component = new ComponentName(context, MainActivity.class);
            int insertAt = parentIntents.size();
            try {
                while (true) {
                    Intent parentIntent = NavUtils.getParentActivityIntent(context, component);
                    if (parentIntent == null) {
                        break;
                    }
                    parentIntents.add(insertAt, parentIntent);
                    component = parentIntent.getComponent();
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                // A bad parent entry is rethrown and reaches the outer catch, so nothing is
                // posted.
                throw new IllegalArgumentException(e);
            }
            parentIntents.add(intent);
            // Request code equals the notify id, so each text notification keeps its own extras
            // under FLAG_UPDATE_CURRENT.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            //Building Notification
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "1000");
            // Small icon
            notificationBuilder.setSmallIcon(R.mipmap.notification_icon);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo));
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            // Big text style
            NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
            // Only the expanded view gets the suffix resource; the collapsed text is the shortened
            // message alone.
            notiStyle.bigText(message + context.getResources().getString(R.string.notification_text_suffix));
            notificationBuilder.setStyle(notiStyle);
            notificationBuilder.setAutoCancel(true);
            // Max priority
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setContentIntent(pendingIntent);
            // Default sound and lights
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created before notify, because on Android O and above a notification
            // posted to a missing channel is not shown.
            NotificationHelper.createChannel(notificationManager);
            notificationManager.notify(notificationId, notificationBuilder.build());

            //Play local notification sound
            NotificationHelper.playDefaultSound(context);
            saveStoryState(context, quote);
            NotificationHelper.getPrefs(context);
            // Stored under the key handleRemoteText checks, so the same quote id is rejected next
            // time, provided POST_NOTIFICATIONS is granted.
            rememberReceivedId(storyId, "KEY_TEXT_NOTIFICATION_RECEIVED_IDS", context);

            int permCheck = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS);
            boolean hasPermission = permCheck == PackageManager.PERMISSION_GRANTED;
            Bundle bndl = new Bundle();
            bndl.putString("NOT_TYPE", pendingInfo);
            // NOT_ID here is the quote's id, not the static payload id that the other handlers'
            // events use.
            bndl.putString("NOT_ID", storyId);
            bndl.putString("SHOW", pendingInfo + "_TRUE");
            bndl.putString("HAS_NOT_PERM", hasPermission ? "TRUE" : "FALSE");
            NotificationHelper.logEvent(context, bndl);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }
}
