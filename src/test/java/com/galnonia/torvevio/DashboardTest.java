/*
 * Robolectric tests that drive the dashboard from its first start (database download, or a failed
 * one) through the slider, today's quote, the picture strip, the rate card, each navigation entry
 * and notification taps, and also check that bad bytes restore no database. Before each test the
 * shared Prefs instance is cleared. The "torvevio.content" system property points the app at a
 * temporary folder, and dashboardContent writes the quote records and remote config there; the
 * property is cleared after each test. Started screens are read one at a time from the
 * application's shadow, and waits alternate real sleeps with idling the main looper so that work
 * posted back from other threads runs.
 */
package com.galnonia.torvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.activities.DetailActivity;
import com.galnonia.torvevio.activities.DetailQuoteImageActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.NotificationListActivity;
import com.galnonia.torvevio.activities.PictureQuotesListActivity;
import com.galnonia.torvevio.activities.SplashScreenActivity;
import com.galnonia.torvevio.activities.TextQuotesListActivity;
import com.galnonia.torvevio.activities.VideoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.quotes.BackgroundUtils;
import app.quotes.Prefs;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * A new folder for each test, deleted afterwards. It is empty unless dashboardContent writes
     * the quote records and remote config into it.
     */
    @Rule
    public TemporaryFolder content = new TemporaryFolder();

    /**
     * The same Application whose shadow records every activity started in a test; nextActivity
     * reads that queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefs() {
        // Drops the Prefs instance left by an earlier test, so flags such as KEY_IS_DB_READY start
        // unset.
        Prefs.instance = null;
    }

    @After
    public void resetContent() {
        // Without this, a later test that never sets the property would still point at this test's
        // folder, which is deleted by then.
        System.clearProperty("torvevio.content");
    }

    @Test
    public void firstRunDownloadsTheDatabaseAndRestartsThroughTheSplash() throws Exception {
        // No content property is set here, so the first start has to fetch the database itself;
        // only then does it go back through the splash.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The download finishes off the main thread, so the next started screen is polled rather
        // than read at once.
        Intent next = waitForActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Prefs.getInstance(app).getBoolean("KEY_IS_DB_READY"));
        assertTrue(app.getDatabasePath("wis.db").length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedDownloadShowsTheSnackbarAndStays() throws Exception {
        // Points the content at the empty temporary folder; with no files in it the download
        // fails.
        System.setProperty("torvevio.content", content.getRoot().getPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String message = app.getString(R.string.msg_something_went_wrong);
        // Up to 100 rounds of 20 ms sleep plus a looper idle, roughly two seconds, until the error
        // text appears somewhere under rootLayout.
        for (int i = 0; i < 100 && !shows(activity.rootLayout, message); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(activity.rootLayout, message));
        assertFalse(Prefs.getInstance(app).getBoolean("KEY_IS_DB_READY"));
        assertFalse(activity.isFinishing());
        // Nothing was started: the activity stays on the error instead of restarting through the
        // splash.
        assertNull(nextActivity());
    }

    @Test
    public void withTheDatabaseTheSliderTodaysQuoteAndPictureStripShow() throws Exception {
        MainActivity activity = dashboard();
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        assertTrue(activity.quoteList.size() > 0);
        String today = activity.todayQuoteText.getText().toString();
        // Passes the text as the failure message; today's quote must be between 1 and 80
        // characters long.
        assertTrue(today, today.length() > 0 && today.length() <= 80);

        activity.findViewById(R.id.todayQuoteCard).performClick();
        Intent detail = nextActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(today, detail.getStringExtra("STORY_DESCRIPTION"));

        // The pager's first child is the RecyclerView that holds its pages, so the current page's
        // view holder can be tapped.
        RecyclerView pages = (RecyclerView) activity.viewPager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(activity.viewPager.getCurrentItem()).itemView.performClick();
        detail = nextActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(activity.quoteList.get(activity.viewPager.getCurrentItem()).getDescription(), detail.getStringExtra("STORY_DESCRIPTION"));

        // After a slider quote, today's quote still opens itself: its favourite is not the slider's.
        String sliderFavourite = activity.quoteList.get(0).getFavourite();
        activity.findViewById(R.id.todayQuoteCard).performClick();
        detail = nextActivity();
        assertEquals(today, detail.getStringExtra("STORY_DESCRIPTION"));
        // Taps favourite on the DetailActivity that today's card opened; the slider's first quote
        // must keep the favourite value it had before.
        Robolectric.buildActivity(DetailActivity.class, detail).setup().get().favouriteButton.performClick();
        assertEquals(sliderFavourite, activity.quoteList.get(0).getFavourite());

        // The strip (loaded after remote config) holds each served record once.
        assertEquals(View.VISIBLE, activity.imageSection.getVisibility());
        // quotes.json holds two records, q1 and q2, so the strip has exactly two items.
        assertEquals(2, activity.imageRecycler.getAdapter().getItemCount());
        activity.imageRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent picture = nextActivity();
        assertEquals(DetailQuoteImageActivity.class.getName(), picture.getComponent().getClassName());
        // STORY_POS carries the tapped strip position, 1 here, and selectedQuoteList holds the
        // strip's two records for the pager.
        assertEquals(1, picture.getIntExtra("STORY_POS", -1));
        assertEquals(2, MainActivity.selectedQuoteList.size());
    }

    @Test
    public void theSixthLaunchShowsTheRateCardWhoseButtonsWork() throws Exception {
        // Only the database is needed here, not the content folder; the splash decides the next
        // screen.
        databaseInPlace();
        Intent next = null;
        // Six splash starts. Each is idled for 4 seconds of looper time so its delayed start
        // fires. Only the sixth start's intent is kept to build the dashboard, on which the rate
        // card must show.
        for (int launch = 1; launch <= 6; launch++) {
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
            next = nextActivity();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View card = activity.findViewById(R.id.rateUsCard);
        assertEquals(View.VISIBLE, card.getVisibility());
        activity.findViewById(R.id.rateNowRating_Btn).performClick();
        // Rate now opens the store page for this package through a market URI.
        assertEquals("market://details?id=com.galnonia.torvevio", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.remindLaterRating_Btn).performClick();
        // Remind later hides the card again.
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void theSliderMovesOnByItself() throws Exception {
        MainActivity activity = dashboard();
        int page = activity.viewPager.getCurrentItem();
        // Six seconds of looper time, with no touch, must move the slider past its starting page.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertTrue(activity.viewPager.getCurrentItem() > page);
    }

    @Test
    public void eachEntryStartsItsScreenWithItsExtras() throws Exception {
        MainActivity activity = dashboard();
        RecyclerView categories = activity.findViewById(R.id.categories_rv);
        // Category position 4 is Motivation, and its id reaches the list as the string "1300".
        categories.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent intent = nextActivity();
        assertEquals(TextQuotesListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Motivation", intent.getStringExtra("MAIN_CATEGORY_NAME"));
        assertEquals("1300", intent.getStringExtra("MAIN_CATEGORY_ID"));

        RecyclerView drawer = activity.findViewById(R.id.drawer_rv);
        // Drawer position 0 opens the text favourites and position 1 the picture favourites; both
        // use the name "Favourites".
        drawer.findViewHolderForAdapterPosition(0).itemView.performClick();
        intent = nextActivity();
        assertEquals(TextQuotesListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Favourites", intent.getStringExtra("MAIN_CATEGORY_NAME"));
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        intent = nextActivity();
        assertEquals(PictureQuotesListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Favourites", intent.getStringExtra("MAIN_CATEGORY_NAME"));

        // Each See-all opens the list on its own tag of the strip's records.
        activity.findViewById(R.id.seeAll1).performClick();
        intent = nextActivity();
        assertEquals(PictureQuotesListActivity.class.getName(), intent.getComponent().getClassName());
        // The tag extra is the display name and the raw tag joined by "@": q1's tag "calm" gives
        // "Calm@calm", and q2's tag "courage" gives "Courage@courage".
        assertEquals("Calm@calm", intent.getStringExtra("SELECTED_TAG"));
        activity.findViewById(R.id.seeAll2).performClick();
        assertEquals("Courage@courage", nextActivity().getStringExtra("SELECTED_TAG"));
        activity.findViewById(R.id.videosButton).performClick();
        assertEquals(VideoListActivity.class.getName(), nextActivity().getComponent().getClassName());
        activity.findViewById(R.id.settingsButton).performClick();
        // The settings screen is matched by its class name as a string.
        assertEquals("com.galnonia.torvevio.activities.SettingsActivity", nextActivity().getComponent().getClassName());
        activity.findViewById(R.id.remindersButton).performClick();
        assertEquals(NotificationListActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void aNotificationTapOpensItsQuote() throws Exception {
        dashboardContent();
        // A text notification's tap: TYPE REMOTE_TEXT with the story's id, its text and the
        // notification id 5.
        Intent tap = new Intent(app, MainActivity.class).putExtra("TYPE", "REMOTE_TEXT").putExtra("STORY_ID", "7")
                .putExtra("STORY_DESCRIPTION", "Patience is a seed that grows in silence.").putExtra("NOT_ID", 5);
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        // The detail screen is started from posted work, so the looper is idled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = nextActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("STORY_ID"));
        assertTrue(detail.getBooleanExtra("IS_FROM_NOTIFICATION", false));
        // Opening the quote from a notification also records IS_NOTIFICATION_OPENED in Prefs.
        assertTrue(Prefs.getInstance(app).getBoolean("IS_NOTIFICATION_OPENED"));
    }

    @Test
    public void anEmptyListShowsTheNoNetworkState() throws Exception {
        dashboardContent();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Feeds an empty list straight to the callback. Although databaseInPlace had set
        // KEY_IS_DB_READY, the flag is false afterwards and the no-network layout shows.
        new app.actions.MainDataCallback(activity, 2).onResult(new java.util.ArrayList<>());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_network_layout).getVisibility());
        assertFalse(Prefs.getInstance(app).getBoolean("KEY_IS_DB_READY"));
    }

    @Test
    public void bytesThatAreNoZipOrAnEmptyZipRestoreNoDatabase() throws Exception {
        // A valid zip archive with no entries; neither it nor plain text bytes may yield a
        // database.
        java.io.ByteArrayOutputStream emptyZip = new java.io.ByteArrayOutputStream();
        new java.util.zip.ZipOutputStream(emptyZip).close();
        assertFalse(BackgroundUtils.restoreDatabase(app, "not a zip".getBytes()));
        assertFalse(BackgroundUtils.restoreDatabase(app, emptyZip.toByteArray()));
    }

    /** The dashboard on a device that has the quote database, with two picture quotes served (the strip loads after remote config). */
    private MainActivity dashboard() throws Exception {
        dashboardContent();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return activity;
    }

    /**
     * Builds the dashboard's content. database/quotes.json holds two records, q1 tagged calm and
     * q2 tagged courage, each with an id, a picture path p and author fields. remoteconfig.json
     * sets an image load limit of 20 and names "quotes" as the picture set.
     */
    private void dashboardContent() throws Exception {
        File database = new File(content.getRoot(), "database");
        database.mkdirs();
        Files.write(new File(database, "quotes.json").toPath(),
                "{\"q1\":{\"id\":1,\"p\":\"pictures/1.jpg\",\"a\":\"Ann\",\"au\":\"\",\"tag\":\"calm\"},\"q2\":{\"id\":2,\"p\":\"pictures/2.jpg\",\"a\":\"Bo\",\"au\":\"\",\"tag\":\"courage\"}}".getBytes());
        Files.write(new File(content.getRoot(), "remoteconfig.json").toPath(), "{\"DASHBOARD_IMAGE_QUOTES_LOAD_LIMIT\": 20, \"PIC_ARRAY_NEW\": \"quotes\"}".getBytes());
        System.setProperty("torvevio.content", content.getRoot().getPath());
        // The database restore comes last, after the property is set, so the dashboard finds both
        // in place.
        databaseInPlace();
    }

    /** The quote database is in place and marked ready, as after the first run's download. */
    static void databaseInPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the databases directory, so the restore has somewhere to write wis.db.
        app.getDatabasePath("wis.db").getParentFile().mkdirs();
        // The path is relative to the test's working directory; a false return from
        // restoreDatabase fails the test here.
        assertTrue(BackgroundUtils.restoreDatabase(app, Files.readAllBytes(new File("stubs/content/storage/db/db.zip").toPath())));
        Prefs.getInstance(app).putBoolean("KEY_IS_DB_READY", true);
    }

    /**
     * Polls up to 100 times, with a 20 ms sleep and a looper idle each time, then fails if no
     * screen was started.
     */
    private Intent waitForActivity() throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = nextActivity();
        }
        assertNotNull(next);
        return next;
    }

    /**
     * Each call takes the next intent off the queue. Intents with no component, such as implicit
     * ones, are skipped, and null comes back once the queue is empty.
     */
    private Intent nextActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Depth-first search for any TextView whose text equals the given string; contentEquals also
     * matches styled CharSequence text.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
