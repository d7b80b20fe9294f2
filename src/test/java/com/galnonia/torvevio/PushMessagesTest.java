/*
 * Drives the push-message service with hand-built data maps and checks what the app does with each
 * message type: notifications posted, rows written to the quote database, preferences stored, work
 * queued in WorkManager, and screens started when a notification or one of its actions is tapped.
 * setUp clears static state held by Prefs, NotificationHelper and MainActivity, grants the
 * notification permission and sets local time to noon. deliver builds a message, hands it to the
 * service and runs the main looper, so effects posted there are visible before the assertions.
 * waitForNotifications polls for notifications produced off the main looper. tearDown restores the
 * time zone and removes the image-server property that some tests set.
 */
package com.galnonia.torvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.galnonia.torvevio.activities.DetailArticleActivity;
import com.galnonia.torvevio.activities.DetailQuoteImageActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.receiver.NotificationUpdateActionReceiver;
import com.galnonia.torvevio.scheduling.ArticleNotificationWorker;
import com.galnonia.torvevio.scheduling.MyFirebaseMessagingService;
import com.galnonia.torvevio.scheduling.TextNotificationWorker;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;

import com.galnonia.torvevio.receiver.VideoActionReceiver;

import app.notification.NotificationHelper;
import app.quotes.Prefs;
import server.ContentServer;

@RunWith(AppTestRunner.class)
public class PushMessagesTest {

    /**
     * Read once per test instance, before localHour changes the default, so that tearDown can put
     * the real zone back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        // Static fields live as long as the JVM, so they are cleared here so that no preferences,
        // notification counters or article lists carry over from an earlier test.
        Prefs.instance = null;
        NotificationHelper.prefs = null;
        NotificationHelper.lastNotificationId = 0;
        NotificationHelper.lastImageId = 0;
        MainActivity.articleList = null;
        MainActivity.savedArticleList = null;
        // Posting notifications needs this runtime permission on newer Android versions; without
        // it nothing would reach the shadow NotificationManager.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Noon keeps messages out of the night hold-back that
        // nightMessagesAndTimedMessagesAreDelayed checks at 2 a.m.
        localHour(12);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        System.clearProperty("torvevio.images.base");
    }

    @Test
    public void updateNoticeNotifyAndNewApp() {
        deliver("type", "APP_UPDATE", "appVersion", "3.5", "silent", "false", "not_title", "Update ready",
                "not_msg", "A new version", "showActionButtons", "true");
        Notification update = posted().get(0);
        assertEquals("Update ready", title(update));
        assertEquals("UPDATE", update.actions[0].title.toString());
        assertEquals("LEARN MORE", update.actions[1].title.toString());
        assertEquals("3.5", Prefs.getInstance(app).getString("NEW_VERSION", ""));

        // Update opens the store and clears the notice.
        Intent action = shadowOf(update.actions[0].actionIntent).getSavedIntent();
        // Runs the receiver directly with the intent saved in the UPDATE action's PendingIntent,
        // which is what a tap on the button would deliver.
        new NotificationUpdateActionReceiver().onReceive(app, action);
        assertEquals("market://details?id=com.galnonia.torvevio", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(posted().isEmpty());

        // These two messages each post one notice, and the update notice is already gone, so two
        // remain.
        deliver("type", "APP_NOTIFY", "title", "Hello", "desc", "News of the day");
        deliver("type", "APP_NEW", "package", "com.example.other", "not_title", "Try this", "not_msg", "Another app", "silent", "false");
        assertEquals(2, posted().size());
        // Only the start is checked: title, message and package are joined by "@@", and the stored
        // value may carry more after them.
        assertTrue(Prefs.getInstance(app).getString("NEW_APP", "").startsWith("Try this@@Another app@@com.example.other"));
        // An app message naming this very app is dropped.
        deliver("type", "APP_NEW", "package", "com.galnonia.torvevio", "not_title", "Self", "not_msg", "Self", "silent", "false");
        assertEquals(2, posted().size());
    }

    @Test
    public void quoteMessagesInsertUpdateAndShowTheQuote() {
        SettingsRemindersTest.createQuoteDatabase(app);
        // APP_NOT_INSERT both writes row 501 into the quote database and posts a notice for it.
        deliver("type", "APP_NOT_INSERT", "id", "501", "catId", "1300", "title", "New quote", "desc", "Be kind.", "silent", "false");
        assertEquals("Be kind.", quoteText(501));
        Notification insert = posted().get(0);
        assertEquals("New quote", title(insert));
        Intent tap = shadowOf(insert.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent carries the quote's id and text as extras, so MainActivity can show the
        // quote without a database lookup.
        assertEquals("501", tap.getStringExtra("STORY_ID"));
        assertEquals("Be kind.", tap.getStringExtra("STORY_DESCRIPTION"));

        deliver("type", "APP_NOT_UPDATE", "id", "501", "desc", "Be kind, always.");
        assertEquals("Be kind, always.", quoteText(501));

        deliver("type", "APP_NOT_TEXT", "id", "502", "catId", "1300", "title", "Text", "desc", "Stay curious.");
        assertEquals("Stay curious.", quoteText(502));
        // Insert and text each posted once; the update message only changed the row and added no
        // notice.
        assertEquals(2, posted().size());
    }

    @Test
    public void duplicateIdsAndSwitchedOffTypesPostNothing() {
        SettingsRemindersTest.createQuoteDatabase(app);
        deliver("type", "APP_NOT_TEXT", "id", "502", "catId", "1300", "title", "Text", "desc", "Stay curious.");
        // The same id a second time is ignored, so the count stays at one.
        deliver("type", "APP_NOT_TEXT", "id", "502", "catId", "1300", "title", "Text", "desc", "Stay curious.");
        assertEquals(1, posted().size());

        // commit writes synchronously, so the three switches are off before the next deliver runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.key_show_text_notification), false)
                .putBoolean(app.getString(R.string.key_show_video_str), false)
                .putBoolean(app.getString(R.string.key_notifications_preference), false).commit();
        deliver("type", "APP_NOT_TEXT", "id", "503", "catId", "1300", "title", "Text", "desc", "Rest.");
        deliver("type", "NEW_VIDEO", "not_title", "Video", "not_msg", "Watch", "videoUrl", "https://video.example/1", "not_name", "v1", "silent", "false");
        deliver("type", "APP_NOTIFY", "title", "Hello", "desc", "News");
        // With the text, video and general switches off, none of the three messages adds a notice.
        assertEquals(1, posted().size());
    }

    @Test
    public void nightMessagesAndTimedMessagesAreDelayed() throws Exception {
        SettingsRemindersTest.createQuoteDatabase(app);
        // At 2 a.m. local time both messages are held back and queued instead of posted.
        localHour(2);
        deliver("type", "APP_NOT_TEXT", "id", "504", "catId", "1300", "title", "Later", "desc", "Good morning.");
        deliver("type", "APP_NOTIFY", "title", "Hello", "desc", "News");
        assertTrue(posted().isEmpty());
        WorkInfo pending = work(TextNotificationWorker.class);
        assertEquals(WorkInfo.State.ENQUEUED, pending.getState());
        // Stored to run at the default pending text time, 12:15.
        Calendar at = Calendar.getInstance();
        // Adding the request's initial delay to the current time gives the wall-clock time the
        // worker is due to run.
        at.setTimeInMillis(Calendar.getInstance().getTimeInMillis() + pending.getInitialDelayMillis());
        assertEquals(12, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));

        // A date and time in the day: 12:30 is queued for 12:30, not 00:30.
        localHour(12);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Day/month/year, zero-padded; Calendar.MONTH counts from zero, hence the +1.
        String date = String.format("%02d/%02d/%d", tomorrow.get(Calendar.DAY_OF_MONTH), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.YEAR));
        // Tomorrow's date keeps 12:30 in the future whatever the current time, so the delay is
        // positive.
        deliver("type", "NEW_ARTICLE", "id", "77", "not_title", "Read", "not_msg", "An article", "date", date, "time", "12:30");
        WorkInfo article = work(ArticleNotificationWorker.class);
        at = Calendar.getInstance();
        at.setTimeInMillis(at.getTimeInMillis() + article.getInitialDelayMillis());
        // Hour 12 rather than 0 shows that "12:30" is read on the 24-hour clock.
        assertEquals(12, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(posted().isEmpty());

        // When its time comes, the worker posts the quote from the stored payload.
        String payload = CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao()
                .getWorkSpec(pending.getId().toString()).input.getString("KEY_WORK_REQUEST_NOTIFICATION_DATA")).get();
        NotificationHelper.enqueueWork(app, TextNotificationWorker.class, payload);
        // The worker does its job off the main looper, so the notice is polled for rather than
        // expected at once.
        waitForNotifications(1);
        assertEquals("Good morning.", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Good morning.", quoteText(504));
    }

    @Test
    public void articleAndVideoMessagesPostTheirNotifications() throws Exception {
        // The image server is this machine, where nothing answers: the article shows without its picture.
        System.setProperty("torvevio.images.base", "http://127.0.0.1:9/");
        // Article 4 of the sample collection, older than the first page of the list.
        deliver("type", "NEW_ARTICLE", "id", "4", "not_title", "Read this", "not_msg", "An article", "thumbnailUrl", "articles/4.jpg");
        // The article notice arrives only after the image fetch has failed, so it is polled for.
        waitForNotifications(1);
        Notification article = posted().get(0);
        assertEquals("Read this", title(article));
        Intent tap = shadowOf(article.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("4", tap.getStringExtra("ARTICLE_ID"));
        assertEquals("ARTICLE", tap.getStringExtra("TYPE"));
        Intent opened = openedByTap(article);
        assertEquals(DetailArticleActivity.class.getName(), opened.getComponent().getClassName());
        DetailArticleActivity reader = Robolectric.buildActivity(DetailArticleActivity.class, opened).setup().get();
        // The reader shows the title of article 4 from the sample collection.
        assertEquals("Patience as a skill", reader.tvTitle.getText().toString());
        // A second on, the related articles (the first page, loaded with the article) show below it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, reader.rlError.getVisibility());
        assertTrue(reader.rvArticlesList.getAdapter().getItemCount() > 0);
        // An id that is not in the collection opens the reader on its error view.
        Robolectric.buildActivity(MainActivity.class, new Intent(tap).putExtra("ARTICLE_ID", "999")).setup();
        idle();
        DetailArticleActivity missing = Robolectric.buildActivity(DetailArticleActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, missing.rlError.getVisibility());

        deliver("type", "NEW_VIDEO", "not_title", "New video", "not_msg", "Watch it", "videoUrl", "https://video.example/1", "not_name", "v1", "silent", "false");
        // The article notice is still posted, so the video notice is picked out by its title.
        Notification video = null;
        for (Notification n : posted())
            if ("New video".equals(title(n)))
                video = n;
        assertEquals("WATCH", video.actions[0].title.toString());
        // Tapping the video notice opens the video link, carried as the intent's data.
        assertEquals("https://video.example/1", shadowOf(video.contentIntent).getSavedIntent().getDataString());
        // A second message with the same name is not shown again; DISMISS clears the first.
        deliver("type", "NEW_VIDEO", "not_title", "New video", "not_msg", "Watch it", "videoUrl", "https://video.example/1", "not_name", "v1", "silent", "false");
        // Still two: the article and the first video. The repeat with the same not_name added
        // nothing.
        assertEquals(2, posted().size());
        // actions[1] is the DISMISS button; its receiver cancels the video notice.
        new VideoActionReceiver().onReceive(app, shadowOf(video.actions[1].actionIntent).getSavedIntent());
        assertEquals(1, posted().size());

        // With a thumbnail (a Storage path) the notice shows it as its picture, and still has DISMISS.
        deliver("type", "NEW_VIDEO", "not_title", "Patience", "not_msg", "A new video", "videoUrl", "https://video.example/2",
                "thumbnailUrl", "videos/patience.png", "not_name", "v2", "silent", "false");
        Notification thumb = posted().stream().filter(n -> "Patience".equals(title(n))).findFirst().get();
        assertNotNull(thumb.extras.get(Notification.EXTRA_PICTURE));
        new VideoActionReceiver().onReceive(app, shadowOf(thumb.actions[1].actionIntent).getSavedIntent());
        // After DISMISS on the thumbnail notice only the article notice is left.
        assertEquals(1, posted().size());
    }

    @Test
    public void pictureMessagePostsThePictureFromTheImageServer() throws Exception {
        ContentServer server = new ContentServer(0);
        try {
            System.setProperty("torvevio.images.base", server.url() + "/images/");
            deliver("type", "APP_NOT_IMAGE", "id", "101", "not_title", "Picture of the day", "not_msg", "A new picture",
                    "path", "quotes/q101.png", "author", "Ann", "authorURL", "https://ann.example/");
            waitForNotifications(1);
        } finally {
            // Stopped in finally so that a failing wait or message does not leave the server
            // running into other tests.
            server.stop();
        }
        // The picture was fetched from the base URL set above joined with the message's path.
        assertTrue(server.requests.contains("/images/quotes/q101.png"));
        Notification picture = posted().get(0);
        assertEquals("Picture of the day", title(picture));
        assertNotNull(picture.extras.get(Notification.EXTRA_PICTURE));
        Intent opened = openedByTap(picture);
        assertEquals(DetailQuoteImageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("IMAGE_ID"));
        // The picture's path is kept in Prefs under IMAGE_PATH.
        assertEquals("quotes/q101.png", Prefs.getInstance(app).getString("IMAGE_PATH", ""));
    }

    /** Opens MainActivity (the quote database in place) with the notification's tap intent; returns the screen it starts. */
    private Intent openedByTap(Notification notification) throws Exception {
        DashboardTest.databaseInPlace();
        Robolectric.buildActivity(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
        // Runs the work MainActivity posted to the main looper, so its start of the target screen
        // has happened before it is read.
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key, and a repeated key keeps its last value.
     */
    private void deliver(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2)
            data.put(keyValues[i], keyValues[i + 1]);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
        // The service may post to the main looper, so it is run before the caller asserts.
        idle();
    }

    private List<Notification> posted() {
        // Lists the notifications currently shown; cancelled ones drop out, which is how the
        // DISMISS and UPDATE checks see them go.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Idles the main looper every 50 ms until count notices are shown or 20 seconds pass; on
     * timeout or interrupt it returns quietly and leaves the failure to the caller's assertions.
     */
    private void waitForNotifications(int count) {
        long end = System.currentTimeMillis() + 20000;
        while (posted().size() < count && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private WorkInfo work(Class<?> worker) throws Exception {
        // Requests are looked up by the worker's class name as tag; get() blocks until WorkManager
        // answers, and exactly one request is required.
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(worker.getName()).get();
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    private String quoteText(int id) {
        // Opened read-only and closed right away; a missing id gives null.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("wis.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT DESCRIPTION FROM QUOTE_DETAILS WHERE ID = ?", new String[]{String.valueOf(id)});
        String text = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        db.close();
        return text;
    }

    private static String title(Notification notification) {
        // Throws NullPointerException for a notice without a title.
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /** Sets the default time zone so that it is now the given hour there. */
    private static void localHour(int hour) {
        // Offset from UTC to the wanted hour, folded into -11..12. Example: hour 2 with UTC at 14
        // gives ((2-14)%24+24)%24 = 12, so UTC+12 and 14+12 = 26, which is 2. Hour 12 with UTC at
        // 20 gives 16, above 12, so -8 and 20-8 = 12.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((hour - utcHour) % 24 + 24) % 24;
        if (offset > 12)
            offset -= 24;
        TimeZone.setDefault(new SimpleTimeZone(offset * 3600000, "TEST"));
    }

    private static void idle() {
        // Runs the tasks due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
