/*
 * Receives Firebase Cloud Messaging data messages, reads their string map as a JSON object, and
 * routes each one by its "type" value to a handler for that kind of message. The handlers post a
 * notice at once, save or update quotes through QuoteSaver, store values in Prefs, or pass the
 * payload as a JSON string to a worker class to run now or at a set time. onMessageReceived must
 * run first for each message because it fills the shared fields prefs, notificationsEnabled,
 * firebaseAnalytics and notificationType, which the handlers and notice builders read.
 * showNotification and showNotificationWithActions drop notices outside the hours that isDaytime
 * accepts. Many paths end by sending one analytics event whose Bundle records the type, whether
 * notices are enabled, whether the hour was valid, and whether the notice was shown, deferred or a
 * duplicate.
 */
package com.galnonia.torvevio.scheduling;

import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.SplashScreenActivity;
import com.galnonia.torvevio.models.Quote;
import com.galnonia.torvevio.receiver.NotificationUpdateActionReceiver;

import data.QuoteSaver;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.galnonia.torvevio.receiver.VideoActionReceiver;

import app.notification.NotificationCallback;
import app.notification.NotificationHelper;

import app.quotes.BackgroundUtils;
import app.quotes.Prefs;
import app.quotes.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.VideoDownloadCallback;

/**
 * One service instance keeps the fields below between messages, so each value comes from the
 * latest message that reached the point where it is set.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Stays null until the first onMessageReceived call; the handlers and builders that write
     * flags or ask for a notification id depend on that call having set it.
     */
    public Prefs prefs = null;
    /**
     * Read from the general show-notification setting on each message; handleNotify, handleNewApp
     * and the analytics bundles use it, while the text, article, picture and video handlers check
     * their own separate settings.
     */
    public boolean notificationsEnabled = true;
    /**
     * Set to the message type just before its handler runs, so events logged deeper in the call
     * carry it; for an unknown type it keeps the value from the previous message.
     */
    public String notificationType = "";
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    /**
     * The refreshed registration token is ignored; nothing here stores it or sends it anywhere.
     */
    @Override
    public final void onNewToken(String token) {
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Prefs is fetched and initialized on every message because the handlers below read and
        // write it without checking for null.
        prefs = Prefs.getInstance(getApplicationContext());
        prefs.initialize(getApplicationContext());

        // The setting defaults to true, so notices stay enabled until the user turns the
        // preference off.
        notificationsEnabled = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getResources().getString(R.string.key_show_notification), true);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this.getApplicationContext());
        // These static flags are refreshed from Prefs on every message, so any code that reads
        // them sees the currently stored values.
        BackgroundUtils.randomNotServerEnabled = prefs.getBoolean("KEY_RANDOM_NOT_SERVER_ENABLED");
        BackgroundUtils.cdnEnabled = prefs.getBoolean("KEY_CDN_ENABLED");


        // A message with an empty data map, such as one that carries only a notification payload,
        // is ignored here.
        if (remoteMessage.getData().size() > 0) {
            // JSON Object
            JSONObject jObj;
            String type;
            try {
                // All map values arrive as strings, so flags such as "silent" and "dbSave" are
                // compared as text like "false" and are not read as booleans.
                jObj = new JSONObject(remoteMessage.getData());
                type = jObj.has("type") ? jObj.getString("type") : "";
                // Matching is exact and case-sensitive; an absent or unknown type falls through
                // every branch and nothing is done.
                if (type.equals("APP_UPDATE")) {
                    notificationType = "APP_UPDATE";
                    handleAppUpdate(jObj);
                } else if (type.equals("APP_NOTIFY")) {
                    notificationType = "APP_NOTIFY";
                    handleNotify(jObj);
                } else if (type.equals("APP_NEW")) {
                    notificationType = "APP_NEW";
                    handleNewApp(jObj);
                } else if (type.equals("APP_NOT_UPDATE")) {
                    notificationType = "APP_NOT_UPDATE";
                    handleQuoteUpdate(jObj);
                } else if (type.equals("APP_NOT_INSERT")) {
                    notificationType = "APP_NOT_INSERT";
                    handleTextInsert(jObj);
                } else if (type.equals("APP_NOT_TEXT")) {
                    notificationType = "APP_NOT_TEXT";
                    handleTextNotification(jObj);
                } else if (type.equals("APP_NOT_IMAGE")) {
                    notificationType = "APP_NOT_IMAGE";
                    handlePictureNotification(jObj);
                } else if (type.equals("NEW_ARTICLE")) {
                    notificationType = "NEW_ARTICLE";
                    handleArticleNotification(jObj);
                } else if (type.equals("NEW_VIDEO")) {
                    notificationType = "NEW_VIDEO";
                    handleNewVideo(jObj);
                }

            } catch (JSONException e) {
                Utils.logException(e);
            } catch (Exception e) {
                Utils.logException(e);
            }
        }
    }

    public final void handleAppUpdate(JSONObject jObj) {
        try {
            // Both version keys get the same value, and they are stored even for a silent message,
            // so the version is recorded without any notice being posted.
            String appVersion = jObj.has("appVersion") ? jObj.getString("appVersion") : "";
            if (!appVersion.isEmpty()) {
                prefs.putString("NEW_VERSION_NAME", appVersion);
                prefs.putString("NEW_VERSION", appVersion);
                String silent = (jObj.has("silent") ? jObj.getString("silent") : "");
                // Only the exact text "false" shows a notice; a missing "silent" field reads as
                // empty and keeps the update quiet.
                if (silent.equals("false")) {
                    // The running version is compared part by part as numbers, so "3.5" and
                    // "3.10" rank above 3.4 and show the notice, while a non-numeric part throws
                    // NumberFormatException, which the outer handler in onMessageReceived catches.
                    if (Utils.compareVersions(appVersion, "3.4") > 0) {
                        String title = "";
                        if (jObj.has("not_title")) {
                            title = jObj.getString("not_title");
                        }
                        String msg = "";
                        if (jObj.has("not_msg")) {
                            msg = jObj.getString("not_msg");
                        }

                        String showActionButtons = (jObj.has("showActionButtons") ? jObj.getString("showActionButtons") : "false");
                        String action1 = (jObj.has("action1") ? jObj.getString("action1") : "UPDATE");
                        String action2 = (jObj.has("action2") ? jObj.getString("action2") : "LEARN MORE");
                        // parseBoolean ignores case, so "TRUE" or "True" also add the two action
                        // buttons; any other text, including the default "false", posts a plain
                        // notice.
                        boolean showActions = Boolean.parseBoolean(showActionButtons);
                        if (showActions) {
                            showNotificationWithActions(title, msg, action1, action2);
                        } else {
                            showNotification(title, msg);
                        }
                        // The flag is cleared after the call even if the builder dropped the
                        // notice at night, because the builders return no result.
                        prefs.putBoolean("IS_NOTIFICATION_OPENED", false);
                    }
                }
            }
            // UNSCHEDULE ALL THE WORKERS
            String[] workerClasses = new String[]{"PictureNotificationWorker", "TextNotificationWorker", "ArticleNotificationWorker", "DailyLocalReminderWorker"};
            // The cancel loop runs for every app-update message, including silent ones and ones
            // with no version, because it sits outside the version check; a JSONException or any
            // other exception thrown earlier skips it.
            for (int i = 0; i < workerClasses.length; i++) {
                // Each name is the scheduling package plus the simple class name, for example
                // "com.galnonia.torvevio.scheduling.TextNotificationWorker".
                String fullyQualifiedClassName = "com.galnonia.torvevio.scheduling" + "." + workerClasses[i];
                Utils.cancelWorker(getApplicationContext(), fullyQualifiedClassName);
            }
        } catch (JSONException e) {
            Utils.logException(e);
        }
    }

    /**
     * A null calendar means the current local time. The hour range 6 to 22 is inclusive at both
     * ends, so 06:00 through 22:59 count as daytime: 22:45 gives hour 22 and true, 23:05 gives 23
     * and false, and 05:59 gives 5 and false. Any exception is logged and yields false.
     */
    public static boolean isDaytime(Calendar calendar) {
        boolean isDayTime = false;
        try {
            try {
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                }
            } catch (Exception e) {
                calendar = Calendar.getInstance();
            }
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour >= 6 && hour <= 22) {
                isDayTime = true;
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
        return isDayTime;
    }

    // Inserts the received quote into the database and notifies about it
    public final void handleTextInsert(JSONObject jObj) {
        try {
            boolean dbExists = BackgroundUtils.databaseExists(this);
            boolean isEnabled = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getResources().getString(R.string.key_show_text_notification), true);
            String dbSave = "true";
            String id = jObj.has("id") ? jObj.getString("id").trim() : "";
            dbSave = jObj.has("dbSave") ? jObj.getString("dbSave") : "true";
            // Unlike the app-update path, a missing "silent" defaults to "false" here, so the
            // notice is shown unless the sender asks for quiet.
            String silent = (jObj.has("silent") ? jObj.getString("silent") : "false");
            String catId = jObj.has("catId") ? jObj.getString("catId") : "";
            String title = jObj.has("title") ? jObj.getString("title") : "";
            String desc = jObj.has("desc") ? jObj.getString("desc") : "";
            // Only the text "true" lets night hours block this message; with any other value it is
            // handled at any hour.
            String checkValidTime = jObj.has("checkValidTime") ? jObj.getString("checkValidTime") : "false";

            // CHECK IF ALREADY RECEIVED
            boolean showNotification = NotificationHelper.isNotReceived(id, "KEY_TEXT_NOTIFICATION_RECEIVED_IDS", getApplicationContext());
            boolean isDayTime = isDaytime(null);
            // Any failed check ends the method after one analytics event: a missing database, the
            // text-notice setting turned off, an empty id or description, an id already received,
            // or night hours with checkValidTime "true". SHOW is "DUPLICATE" when the id was
            // already received and "FALSE" otherwise.
            if (!dbExists || !isEnabled || id.isEmpty() || desc.isEmpty() || !showNotification || (!isDayTime && checkValidTime.equals("true"))) {
                Bundle bundle = new Bundle();
                bundle.putString("NOT_TYPE", notificationType);
                bundle.putString("NOT_ENABLED", (isEnabled ? "TRUE" : "FALSE"));
                bundle.putString("SHOW", "FALSE");
                bundle.putString("NOT_ID", !id.isEmpty() ? id : "0");
                if (!showNotification) {
                    bundle.putString("DUPLICATE", id);
                    bundle.putString("SHOW", "DUPLICATE");
                }
                logNotificationEvent(bundle);
                return;
            }
            // catId must be a decimal integer. An empty or non-numeric value throws
            // NumberFormatException, which the JSONException catch here does not take, so it
            // reaches the catch in onMessageReceived and no quote is saved.
            int catIdInt = Integer.parseInt(catId);
            Quote quote = new Quote();
            // id is known to be non-empty after the guard, so a non-numeric id throws here in the
            // same way catId does.
            quote.setId(id.isEmpty() ? 0 : Integer.parseInt(id));
            quote.setTypeId(catIdInt);
            quote.setDescription(desc);
            quote.setRead("0");
            quote.setFavourite("0");
            quote.setNotes("");
            List<Quote> quoteList = new ArrayList<>();
            quoteList.add(quote);
            // The list holds exactly one quote, so only dbSave decides the branch; any text other
            // than "true" skips the database.
            if (dbSave.equals("true") && quoteList.size() > 0) {
                // NotificationCallback gets code 0 here, 1 in handleTextNotification and 2 in
                // handleQuoteUpdate, always together with this service.
                new QuoteSaver(getApplicationContext()).insertQuotes(quoteList, new NotificationCallback(0, this));
                // SHOW Text Notification
                if (silent.equals("false") && quoteList.size() == 1 && showNotification) {
                    prefs.putBoolean("IS_NOTIFICATION_OPENED", false);
                    // This path has no hour check of its own; when checkValidTime is not "true",
                    // the quote notice is requested even at night.
                    NotificationHelper.showTextNotification(getApplicationContext(), quoteList.get(0), "REMOTE_TEXT", title);
                }
            } else {
                // Without saving, the title and description go out as a plain notice, which
                // showNotification still drops at night or when either one is empty.
                showNotification(title, desc);
                prefs.putBoolean("IS_NOTIFICATION_OPENED", false);
            }
        } catch (JSONException e) {
            Utils.logException(e);
        }
    }

    public final void handleNotify(JSONObject jObj) {
        try {
            String title = "";
            String msg = "";
            // The not_ keys win when present, and "title" and "desc" are the fallbacks, so either
            // payload layout works.
            if (jObj.has("not_title")) {
                title = jObj.getString("not_title");
            } else if (jObj.has("title")) {
                title = jObj.getString("title");
            }
            if (jObj.has("not_msg")) {
                msg = jObj.getString("not_msg");
            } else if (jObj.has("desc")) {
                msg = jObj.getString("desc");
            }
            // A notice skipped by this check logs no event; only showNotification logs for this
            // type.
            if (notificationsEnabled && !title.isEmpty() && !msg.isEmpty()) {
                showNotification(title, msg);
                prefs.putBoolean("IS_NOTIFICATION_OPENED", false);
            }
        } catch (JSONException e) {
            Utils.logException(e);
        }
    }

    public final void logNotificationEvent(Bundle params) {
        // Every analytics event from this class passes through here under the name
        // "MESSAGING_SERVICE", and a failure while logging is caught so that notice handling is
        // not cut short.
        try {
            Utils.logFirebaseEvent(firebaseAnalytics, getApplicationContext(), "MESSAGING_SERVICE", params);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    public final void handleNewApp(JSONObject jObj) {
        try {
            String newAppPackage = jObj.has("package") ? jObj.getString("package").trim() : "";
            // An empty package makes the message do nothing, and nothing is stored.
            if (newAppPackage.isEmpty()) {
                return;
            }
            String currentPackage = "";
            try {
                currentPackage = getApplicationContext().getPackageName();
                // A message that names this app's own package is ignored. If the package name
                // cannot be read, the check is skipped and the message is treated as naming
                // another app.
                if (newAppPackage.equals(currentPackage)) {
                    return;
                }
            } catch (Exception e) {
                currentPackage = "";
            }

            String title = "";
            if (jObj.has("not_title")) {
                title = jObj.getString("not_title");
            }
            String msg = "";
            if (jObj.has("not_msg")) {
                msg = jObj.getString("not_msg");
            }
            String bannerUrl = jObj.has("bannerUrl") ? jObj.getString("bannerUrl") : "";
            String rating = jObj.has("rating") ? jObj.getString("rating") : "";
            // The five fields are joined with "@@" in a fixed order: title, message, package,
            // banner URL and rating. With an empty banner and a rating of "4.5" the result is
            // title@@msg@@pkg@@@@4.5, where empty fields leave adjacent separators; a field that
            // itself contains "@@" cannot be told apart from a separator.
            String newApp = title + "@@" + msg + "@@" + newAppPackage + "@@" + bannerUrl + "@@" + rating;
            // The value is stored whether or not a notice follows.
            prefs.putString("NEW_APP", newApp);
            String silent = (jObj.has("silent") ? jObj.getString("silent") : "");
            // As in the app-update path, only an explicit "false" for silent posts a notice.
            if (silent.equals("false") && notificationsEnabled) {
                showNotification(title, msg);
                prefs.putBoolean("IS_NOTIFICATION_OPENED", false);
            }
            // This event is logged only when notices are off; a posted notice gets its own event
            // from showNotification, and a silent message with notices on logs nothing.
            if (!notificationsEnabled) {
                Bundle bundle = new Bundle();
                bundle.putString("NOT_TYPE", notificationType);
                bundle.putString("NOT_ENABLED", (notificationsEnabled ? "TRUE" : "FALSE"));
                bundle.putString("VALID_TIME", "TRUE");
                bundle.putString("SHOW", "FALSE");
                logNotificationEvent(bundle);
            }
        } catch (JSONException e) {
            Utils.logException(e);
        }
    }


    public final void showNotification(String title, String msg) {
        try {
            // Night-time notices are dropped, not deferred, and the event records VALID_TIME
            // "FALSE" so that skipped notices can be counted.
            boolean isDayTime = isDaytime(null);
            if (!isDayTime) {
                Bundle bundle = new Bundle();
                bundle.putString("NOT_TYPE", notificationType);
                bundle.putString("NOT_ENABLED", (!notificationsEnabled ? "FALSE" : "TRUE"));
                bundle.putString("VALID_TIME", "FALSE");
                bundle.putString("SHOW", "FALSE");
                logNotificationEvent(bundle);
                return;
            }
            // An empty title or message makes the call do nothing and log nothing.
            if (!title.isEmpty() && !msg.isEmpty()) {
                /// DETERMINE NOTIFICATION ID
                int notificationId = NotificationHelper.nextNotificationId(this, prefs);
                Intent intent;
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The notice id doubles as the request code, so each notice gets its own
                // PendingIntent and does not reuse an earlier one built from an equal intent.
                // ONE_SHOT lets a tap fire it only once, and FLAG_IMMUTABLE is required when
                // targeting Android 12 or later.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Channel setup comes before notify because on Android 8 and later a notice posted
                // to channel "1000" is not shown unless that channel exists.
                NotificationHelper.createChannel(nm);
                NotificationCompat.Builder builder;
                builder = new NotificationCompat.Builder(this, "1000");
                builder.setSmallIcon(R.drawable.ic_stat_notification);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo));

                NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
                textStyle.bigText(msg);
                builder.setStyle(textStyle);
                builder.setContentTitle(title);
                builder.setContentText(msg);
                builder.setAutoCancel(true);
                // PRIORITY_MAX only matters before Android 8; from then on the channel's
                // importance governs how the notice appears.
                builder.setPriority(Notification.PRIORITY_MAX);
                builder.setContentIntent(pendingIntent);
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
                nm.notify(notificationId, builder.build());
                // PLAY SOUND
                NotificationHelper.playDefaultSound(this);
                // The success event is sent only after notify returns; an exception while posting
                // is caught below and logged instead.
                Bundle bundle = new Bundle();
                bundle.putString("NOT_TYPE", notificationType);
                bundle.putString("NOT_ENABLED", (notificationsEnabled ? "TRUE" : "FALSE"));
                bundle.putString("VALID_TIME", "TRUE");
                bundle.putString("SHOW", "TRUE");
                logNotificationEvent(bundle);
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    public final void handleTextNotification(JSONObject jObj) {
        try {
            boolean dbExists = BackgroundUtils.databaseExists(this);
            boolean isEnabled = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getResources().getString(R.string.key_show_text_notification), true);
            String id = jObj.has("id") ? jObj.getString("id").trim() : "";
            boolean showNotification = NotificationHelper.isNotReceived(id, "KEY_TEXT_NOTIFICATION_RECEIVED_IDS", getApplicationContext());
            // CHECK IF ALREADY RECEIVED
            if (!dbExists || !isEnabled || id.isEmpty() || !showNotification) {
                Bundle bundle = new Bundle();
                bundle.putString("NOT_TYPE", "APP_NOT_TEXT");
                bundle.putString("NOT_ENABLED", (notificationsEnabled ? "TRUE" : "FALSE"));
                bundle.putString("DB_EXISTS", (dbExists ? "TRUE" : "FALSE"));
                bundle.putString("REMOTE_NOT_ENABLED", (!isEnabled ? "FALSE" : "TRUE"));
                bundle.putString("NOT_ID", !id.isEmpty() ? id : "0");
                if (!showNotification) {
                    bundle.putString("DUPLICATE", id);
                    bundle.putString("SHOW", "DUPLICATE");
                }
                logNotificationEvent(bundle);
                return;
            }
            String time = jObj.has("time") ? jObj.getString("time") : "";
            String date = jObj.has("date") ? jObj.getString("date") : "";
            time = time.trim();
            date = date.trim();
            // SCHEDULE PENDING WORK
            if (!time.isEmpty() || !isDaytime(null)) {
                // The marker is added before serializing, so the worker receives a JSON string
                // that carries PENDING_INFO "FUTURE_TEXT".
                jObj.put("PENDING_INFO", "FUTURE_TEXT");
                String remoteInfo = jObj.toString();
                String dateTime = (date + " " + time).trim();
                // Sixteen characters is the length of a ten-character date, a space and a
                // five-character HH:mm time; only then are the full date and time passed on.
                if (dateTime.length() == 16) {
                    NotificationHelper.scheduleDelayedWork(dateTime, remoteInfo, getApplicationContext(), TextNotificationWorker.class);
                } else {
                    // Otherwise only the time is used, and it falls back to the stored
                    // KEY_PENDING_TEXT_NOT_TIME (default "12:15") when it has no colon. For
                    // example, an empty time at 23:30 gives dateTime "" and uses the stored time,
                    // while date "" with time "9:05" gives length 4 and passes "9:05". A date with
                    // no time at night is 10 long, so it also falls back and the date is dropped.
                    String timeToSchedule = !time.contains(":") ? prefs.getString("KEY_PENDING_TEXT_NOT_TIME", "12:15") : time;
                    NotificationHelper.scheduleDelayedWork(timeToSchedule, remoteInfo, getApplicationContext(), TextNotificationWorker.class);
                }
                Bundle bundle = new Bundle();
                bundle.putString("NOT_TYPE", notificationType);
                bundle.putString("NOT_ENABLED", (isEnabled ? "TRUE" : "FALSE"));
                // VALID_TIME is read from the clock again here and does not reuse the earlier
                // check.
                bundle.putString("VALID_TIME", (isDaytime(null) ? "TRUE" : "FALSE"));
                bundle.putString("SET_PENDING", "TRUE");
                bundle.putString("SHOW", "FALSE");
                logNotificationEvent(bundle);
            } else {
                String catId = jObj.has("catId") ? jObj.getString("catId") : "";
                String title = jObj.has("title") ? jObj.getString("title") : "";
                String desc = jObj.has("desc") ? jObj.getString("desc") : "";
                // catId is parsed only on this path; an empty value throws NumberFormatException
                // up to onMessageReceived before anything is saved or shown.
                int catIdInt = Integer.parseInt(catId);
                Quote quote = new Quote();
                quote.setId(id.isEmpty() ? 0 : Integer.parseInt(id));
                quote.setTypeId(catIdInt);
                quote.setDescription(desc);
                quote.setRead("0");
                quote.setFavourite("0");
                quote.setNotes("");
                List<Quote> quoteList = new ArrayList<>();
                quoteList.add(quote);
                // Unlike handleTextInsert, this path saves and shows the quote without looking at
                // silent or dbSave.
                new QuoteSaver(getApplicationContext()).insertQuotes(quoteList, new NotificationCallback(1, this));
                prefs.putBoolean("IS_NOTIFICATION_OPENED", false);
                // SHOW Text Notification
                NotificationHelper.showTextNotification(getApplicationContext(), quoteList.get(0), "REMOTE_TEXT1", title);
            }

        } catch (JSONException e) {
            Utils.logException(e);
        }
    }

    public final void handleArticleNotification(JSONObject jObj) {
        String remoteInfo = null;
        try {
            boolean isEnabled = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getResources().getString(R.string.key_show_article_notification), true);
            String id = jObj.has("id") ? jObj.getString("id").trim() : "";
            String checkValidTime = jObj.has("checkValidTime") ? jObj.getString("checkValidTime") : "false";
            boolean showNotification = NotificationHelper.isNotReceived(id, "KEY_ARTICLE_NOTIFICATION_RECEIVED_IDS", getApplicationContext());
            boolean isDayTime = isDaytime(null);
            // Night hours block the message only when checkValidTime is "true"; with the default
            // "false", a night message falls through and is deferred below. For example, at 23:10
            // with checkValidTime absent, the article is scheduled for the stored time.
            if (!isEnabled || id.isEmpty() || !showNotification || (!isDayTime && checkValidTime.equals("true"))) {
                Bundle bundle = new Bundle();
                bundle.putString("NOT_TYPE", notificationType);
                bundle.putString("NOT_ENABLED", (notificationsEnabled ? "TRUE" : "FALSE"));
                bundle.putString("VALID_TIME", (isDayTime ? "TRUE" : "FALSE"));
                bundle.putString("ARTICLE_NOT_ENABLED", (!isEnabled ? "FALSE" : "TRUE"));
                bundle.putString("SHOW", "FALSE");
                bundle.putString("NOT_ID", id.isEmpty() ? "0" : id);
                if (!showNotification && !id.isEmpty()) {
                    // Duplicate ids are logged with a "_TRUE_D" suffix, so id "42" becomes
                    // "42_TRUE_D".
                    bundle.putString("DUPLICATE", id.concat("_TRUE_D"));
                    bundle.putString("SHOW", "DUPLICATE");
                }
                logNotificationEvent(bundle);
                return;
            }
            // The payload is serialized before the pending marker is added, so the immediate path
            // below passes on the message without PENDING_INFO.
            remoteInfo = jObj.toString();
            String time = jObj.has("time") ? jObj.getString("time") : "";
            String date = jObj.has("date") ? jObj.getString("date") : "";
            time = time.trim();
            date = date.trim();
            //DELAY THE WORK
            if (!time.isEmpty() || !isDayTime) {
                jObj.put("PENDING_INFO", "PENDING_ARTICLE");
                remoteInfo = jObj.toString();
                String dateTime = (date + " " + time).trim();
                if (dateTime.length() == 16) {
                    NotificationHelper.scheduleDelayedWork(dateTime, remoteInfo, getApplicationContext(), ArticleNotificationWorker.class);
                } else {
                    // Any non-empty time is used as it is, with no colon test as in the text and
                    // picture handlers; an empty time falls back to KEY_PENDING_ARTICLE_NOT_TIME,
                    // default "10:15".
                    String timeToSchedule = time.length() > 0 ? time : prefs.getString("KEY_PENDING_ARTICLE_NOT_TIME", "10:15");
                    NotificationHelper.scheduleDelayedWork(timeToSchedule, remoteInfo, getApplicationContext(), ArticleNotificationWorker.class);
                    // The marked payload is kept in Prefs only on this time-only path; a full date
                    // and time is scheduled without being saved.
                    prefs.putString("KEY_REMOTE_NOT_ARTICLE", remoteInfo);
                }
                Bundle bundle = new Bundle();
                bundle.putString("NOT_TYPE", notificationType);
                bundle.putString("VALID_TIME", (isDaytime(null) ? "TRUE" : "FALSE"));
                bundle.putString("SET_PENDING", "TRUE");
                bundle.putString("SHOW", "FALSE");
                logNotificationEvent(bundle);
            } else {
                // The unmarked payload is saved under the same key, and the worker is queued
                // without a time.
                prefs.putString("KEY_REMOTE_NOT_ARTICLE", remoteInfo);
                NotificationHelper.enqueueWork(getApplicationContext(), ArticleNotificationWorker.class, remoteInfo);
            }
        } catch (JSONException e) {
            Utils.logException(e);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    public final void handlePictureNotification(JSONObject jObj) {
        String remoteInfo = null;
        try {
            boolean isEnabled = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getResources().getString(R.string.key_show_picture_notification), true);
            String id = jObj.has("id") ? jObj.getString("id").trim() : "";
            String checkValidTime = jObj.has("checkValidTime") ? jObj.getString("checkValidTime") : "false";
            boolean showNotification = NotificationHelper.isNotReceived(id, "KEY_PICTURE_NOTIFICATION_RECEIVED_IDS", getApplicationContext());
            boolean isDayTime = isDaytime(null);
            // The guard matches the article handler, except that its event carries
            // PICTURE_NOT_ENABLED and has no NOT_ID.
            if (!isEnabled || id.isEmpty() || !showNotification || (!isDayTime && checkValidTime.equals("true"))) {
                Bundle bundle = new Bundle();
                bundle.putString("NOT_TYPE", notificationType);
                bundle.putString("NOT_ENABLED", (notificationsEnabled ? "TRUE" : "FALSE"));
                bundle.putString("VALID_TIME", (isDayTime ? "TRUE" : "FALSE"));
                bundle.putString("PICTURE_NOT_ENABLED", (!isEnabled ? "FALSE" : "TRUE"));
                bundle.putString("SHOW", "FALSE");
                if (!showNotification && !id.isEmpty()) {
                    bundle.putString("DUPLICATE", id.concat("_TRUE_D"));
                    bundle.putString("SHOW", "DUPLICATE");
                }
                logNotificationEvent(bundle);
                return;
            }
            remoteInfo = jObj.toString();
            String time = jObj.has("time") ? jObj.getString("time") : "";
            String date = jObj.has("date") ? jObj.getString("date") : "";
            time = time.trim();
            date = date.trim();

            // SCHEDULE PENDING WORK
            if (!time.isEmpty() || !isDayTime) {
                jObj.put("PENDING_INFO", "PENDING_IMAGE");
                remoteInfo = jObj.toString();
                String dateTime = (date + " " + time).trim();
                if (dateTime.length() == 16) {
                    NotificationHelper.scheduleDelayedWork(dateTime, remoteInfo, getApplicationContext(), PictureNotificationWorker.class);
                } else {
                    // An empty or colon-free time falls back to KEY_PENDING_IMAGE_NOT_TIME,
                    // default "20:15"; unlike the article path, the marked payload is not saved to
                    // Prefs.
                    String timeToSchedule = !time.contains(":") ? prefs.getString("KEY_PENDING_IMAGE_NOT_TIME", "20:15") : time;
                    NotificationHelper.scheduleDelayedWork(timeToSchedule, remoteInfo, getApplicationContext(), PictureNotificationWorker.class);
                }
                Bundle bundle = new Bundle();
                bundle.putString("NOT_TYPE", notificationType);
                bundle.putString("VALID_TIME", (isDaytime(null) ? "TRUE" : "FALSE"));
                bundle.putString("SET_PENDING", "TRUE");
                bundle.putString("SHOW", "FALSE");
                logNotificationEvent(bundle);
            } else {
                // Daytime messages with no time go straight to the worker with the unmarked
                // payload.
                NotificationHelper.enqueueWork(getApplicationContext(), PictureNotificationWorker.class, remoteInfo);
            }
        } catch (JSONException e) {
            Utils.logException(e);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    public final void showNotificationWithActions(String title, String msg, String action1, String action2) {
        try {
            // This method shares showNotification's night rule and events, but it has no emptiness
            // check, so it posts even with an empty title or message.
            boolean isDayTime = isDaytime(null);
            if (!isDayTime) {
                Bundle bundle = new Bundle();
                bundle.putString("NOT_TYPE", notificationType);
                bundle.putString("NOT_ENABLED", (!notificationsEnabled ? "FALSE" : "TRUE"));
                bundle.putString("VALID_TIME", "FALSE");
                bundle.putString("SHOW", "FALSE");
                logNotificationEvent(bundle);
                return;
            }
            int notificationId = NotificationHelper.nextNotificationId(this, prefs);
            Intent intent;
            intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationHelper.createChannel(nm);
            NotificationCompat.Builder builder;

            builder = new NotificationCompat.Builder(this, "1000");
            // An empty label leaves out its button. The first button sends a broadcast to
            // NotificationUpdateActionReceiver that carries the notice id and the label text.
            if (!action1.isEmpty()) {
                Intent actionIntent = new Intent(this, NotificationUpdateActionReceiver.class);
                actionIntent.putExtra("notificationId", notificationId);
                actionIntent.putExtra("action", action1);
                // The request code is the notice's own id, so each notice keeps its own extras.
                PendingIntent pi = PendingIntent.getBroadcast(this, notificationId, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.addAction(0, action1, pi);
            }
            if (!action2.isEmpty()) {
                Intent actionIntent = new Intent(this, SplashScreenActivity.class);
                actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // This uses the notice id as request code, as the content intent does, but the two
                // PendingIntents stay distinct because they target different activity classes.
                PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), notificationId, actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                builder.addAction(0, action2, pi);
            }
            builder.setSmallIcon(R.drawable.ic_stat_notification);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo));

            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.bigText(msg);
            builder.setStyle(textStyle);
            builder.setContentTitle(title);
            builder.setContentText(msg);
            builder.setAutoCancel(true);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setContentIntent(pendingIntent);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
            // Unlike showNotification, this notice gets a light green accent color.
            builder.setColor(getResources().getColor(R.color.light_green));
            nm.notify(notificationId, builder.build());
            // PLAY SOUND
            NotificationHelper.playDefaultSound(this);
            Bundle bundle = new Bundle();
            bundle.putString("NOT_TYPE", notificationType);
            bundle.putString("NOT_ENABLED", (notificationsEnabled ? "TRUE" : "FALSE"));
            bundle.putString("VALID_TIME", "TRUE");
            bundle.putString("SHOW", "TRUE");
            logNotificationEvent(bundle);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    public final void handleQuoteUpdate(JSONObject jObj) {
        try {
            List<Quote> quoteList = new ArrayList<>();
            String id = jObj.has("id") ? jObj.getString("id").trim() : "";
            String desc = jObj.has("desc") ? jObj.getString("desc") : "";
            // Without an id there is nothing to match, so the message is dropped; a non-numeric id
            // throws NumberFormatException, which is caught and logged below.
            if (id.isEmpty()) {
                return;
            }
            Quote quote = new Quote();
            quote.setId(Integer.parseInt(id));
            // Only the id and description are set, and an absent "desc" becomes an empty
            // description.
            quote.setDescription(desc);
            quoteList.add(quote);
            // UPDATE THE QUOTE IN DB
            if (quoteList.size() <= 0) {
                return;
            }
            // The one-item list goes through the bulk update with callback code 2.
            new QuoteSaver(getApplicationContext()).updateBulkQuotes(quoteList, new NotificationCallback(2, this));
        } catch (JSONException e) {
            Utils.logException(e);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }


    public final void showVideoNotification(String title, String msg, String videoUrl, String thumbnailUrl, String name) {
        try {
            // No hour check is made here; handleNewVideo does that before calling.
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationHelper.createChannel(nm);
            int notificationId = NotificationHelper.nextNotificationId(this, prefs);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1000");
            builder.setSmallIcon(R.drawable.ic_stat_notification_video);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo));
            builder.setColor(ContextCompat.getColor(this, R.color.red));
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.bigText(msg);
            builder.setStyle(textStyle);
            builder.setContentTitle(title);
            builder.setContentText(msg);
            builder.setAutoCancel(true);
            builder.setPriority(Notification.PRIORITY_MAX);

            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);

            // Basic intent to open the URL
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    notificationId,  // Use unique ID
                    intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
            );

            builder.setContentIntent(pendingIntent);

            if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
                // Download the thumbnail and attach it to the notification
                VideoDownloadCallback callback = new VideoDownloadCallback(this, builder, msg, title, nm, notificationId, name);
                NotificationHelper.downloadBytes(thumbnailUrl, callback);
            } else {
                Intent dismissIntent = new Intent(this, VideoActionReceiver.class);
                dismissIntent.putExtra("notificationId", notificationId);

                // The request code is the notice's own id, so each dismiss keeps its own
                // notificationId extra.
                PendingIntent pendingDismiss = PendingIntent.getBroadcast(this, notificationId, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // WATCH reuses the content PendingIntent, so the button and a tap on the body both
                // open the video URL.
                builder.addAction(android.R.drawable.ic_menu_view, "WATCH", pendingIntent);
                builder.addAction(android.R.drawable.ic_delete, "DISMISS", pendingDismiss);
                nm.notify(notificationId, builder.build());
                NotificationHelper.playDefaultSound(this);
                // The name is recorded under "VIDEO_RECEIVED_TOPICS", the same key that
                // handleNewVideo passes to isNotReceived.
                NotificationHelper.rememberReceivedId(name, "VIDEO_RECEIVED_TOPICS", getApplicationContext());
            }
            Bundle bundle = new Bundle();
            bundle.putString("NOT_TYPE", notificationType);
            bundle.putString("NOT_ENABLED", (notificationsEnabled ? "TRUE" : "FALSE"));
            bundle.putString("VALID_TIME", "TRUE");
            bundle.putString("SHOW", "TRUE");
            logNotificationEvent(bundle);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    public final void handleNewVideo(JSONObject jObj) {
        try {
            boolean isEnabled = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getResources().getString(R.string.key_new_video_notification), true);
            // A disabled video setting or night hours end the method without an analytics event,
            // unlike the other handlers.
            if (!isEnabled) {
                return;
            }
            if (!isDaytime(null)) {
                return;
            }
            String title = jObj.has("not_title") ? jObj.getString("not_title") : "";
            String msg = jObj.has("not_msg") ? jObj.getString("not_msg") : "";
            String videoUrl = jObj.has("videoUrl") ? jObj.getString("videoUrl") : "";
            String thumbnailUrl = jObj.has("thumbnailUrl") ? jObj.getString("thumbnailUrl") : "";
            String name = jObj.has("not_name") ? jObj.getString("not_name") : "";

            // VALIDATE THE VIDEO
            boolean notReceived = NotificationHelper.isNotReceived(name, "VIDEO_RECEIVED_TOPICS", getApplicationContext());
            String silent = (jObj.has("silent") ? jObj.getString("silent") : "");
            // Three checks gate the notice: the name must not be recorded already, silent must be
            // exactly "false" (a missing field counts as silent), and a video URL must be present.
            // The thumbnail, title and name may be empty.
            if (!notReceived || !silent.equals("false") || videoUrl.isEmpty()) {
                return;
            }
            showVideoNotification(title, msg, videoUrl, thumbnailUrl, name);
        } catch (JSONException e) {
            Utils.logException(e);
        }
    }
}
