/*
 * Tests the video list screen: it loads video entries, keeps their count in Prefs, fills each row
 * with title, duration, age and thumbnail, and wires the row menu and taps to view and send
 * intents. Before each test MainActivity.videosJson is emptied, and one test fills it with its own
 * JSON so the upload times are known. Loading and image decoding end on other threads, so
 * idleUntil alternates looper idling with sleeps until the adapter or drawable appears. row forces
 * a layout so view holders exist before they are read.
 */
package com.galnonia.torvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.PopupMenu;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.VideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.quotes.AppState;
import app.quotes.Prefs;
import app.quotes.ui.VideoHolder;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noCachedList() {
        MainActivity.videosJson = "";
    }

    /** Runs the main looper until the condition holds: the Storage download and Glide end on other threads. */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs up to 200 rounds of 20 ms, about four seconds. It returns whether or not the
        // condition became true, leaving the following assertion to report a timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static VideoHolder row(VideoListActivity activity, int position) {
        // A RecyclerView binds holders only for laid-out positions, so it is measured and laid out
        // at 480 by 2000 pixels, tall enough for the rows read here.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 2000);
        return (VideoHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsTheVideosOfStorageWithThumbnailsAndKeepsTheCount() throws Exception {
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        idleUntil(() -> activity.videoAdapter != null);
        assertEquals(2, activity.videoAdapter.getItemCount());
        // The number of listed videos is stored under KEY_VIDEO_COUNT, matching the two entries.
        assertEquals(2, Prefs.getInstance(app).getInt("KEY_VIDEO_COUNT", 0));
        VideoHolder holder = row(activity, 0);
        assertEquals("Five quotes to start the day", holder.titleView.getText().toString());
        assertEquals("3:12", holder.durationView.getText().toString());
        assertTrue(holder.timeAgoView.getText().toString().endsWith(" days ago"));
        idleUntil(() -> holder.thumbnailView.getDrawable() instanceof BitmapDrawable);
        // The thumbnail is the picture at THUMBNAIL in Storage (stubs/content/storage/videos).
        assertEquals(Color.rgb(230, 160, 60), ((BitmapDrawable) holder.thumbnailView.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void aSecondOpenOfflineShowsTheListLoadedBefore() throws Exception {
        VideoListActivity first = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        idleUntil(() -> first.videoAdapter != null);
        // Clearing the active network makes the device look offline. The second activity must then
        // build its list at once from what the first loaded, with no idling.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        assertEquals(2, activity.videoAdapter.getItemCount());
        assertEquals("Five quotes to start the day", row(activity, 0).titleView.getText().toString());
    }

    @Test
    public void ageTextCountsMinutesHoursOrDaysAndLongTitlesAreCut() {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        long now = System.currentTimeMillis();
        String longTitle = "x".repeat(130);
        // The three entries were uploaded 5 minutes, 3 hours and 50 hours before now, in the
        // format the screen parses. 50 hours shows as 2 days, so whole days are counted by
        // truncation, and the 130-character title is cut to 120 characters plus "...".
        MainActivity.videosJson = "[" + video("A", format.format(new Date(now - 5 * 60_000L)))
                + "," + video(longTitle, format.format(new Date(now - 3 * 3_600_000L)))
                + "," + video("C", format.format(new Date(now - 50 * 3_600_000L))) + "]";
        // With videosJson already set, the adapter is ready right after setup, so no idling is
        // needed.
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        assertEquals("5 minutes ago", row(activity, 0).timeAgoView.getText().toString());
        assertEquals("3 hours ago", row(activity, 1).timeAgoView.getText().toString());
        assertEquals("2 days ago", row(activity, 2).timeAgoView.getText().toString());
        assertEquals("x".repeat(120) + "...", row(activity, 1).titleView.getText().toString());
    }

    private static String video(String title, String uploadedOn) {
        // Builds one entry with the keys the screen reads, varying only the title and upload time.
        // The title is inserted unescaped, so it must not contain quote marks.
        return "{\"NAME\":\"n\",\"TITLE\":\"" + title + "\",\"THUMBNAIL\":\"videos/patience.png\",\"UPLOADED_ON\":\""
                + uploadedOn + "\",\"DURATION\":\"1:00\",\"URL\":\"https://video.example/watch/n\",\"SUB_URL\":\"https://video.example/channel/quotes\"}";
    }

    @Test
    public void moreMenuWatchesSharesAndSubscribesAndARowTapWatches() throws Exception {
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        idleUntil(() -> activity.videoAdapter != null);
        VideoHolder holder = row(activity, 1);
        holder.moreButton.performClick();
        // The shadow gives the most recent popup and its click listener, so each item can be fired
        // directly.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.watch_option));
        // Watch and share go through a chooser, so the real intent is the EXTRA_INTENT inside the
        // started one. Subscribe and the row tap start their view intents directly.
        Intent watch = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://video.example/watch/patience", watch.getDataString());

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.share_option));
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://video.example/watch/patience"));

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.subscribe_option));
        assertEquals("https://video.example/channel/quotes", shadowOf(app).getNextStartedActivity().getDataString());

        // Tapping the thumbnail opens the same watch address as the menu item.
        holder.thumbnailView.performClick();
        assertEquals("https://video.example/watch/patience", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void backFinishesOrShowsTheFullScreenAdOnceEnoughActionsWereMade() {
        // With ads allowed and the counter at 0, the first back press finishes without showing an
        // ad.
        AppState.adsAllowed = true;
        AppState.actionCounter = 0;
        VideoListActivity first = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        first.onBackPressed();
        assertTrue(first.isFinishing());

        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        AppState.loadInterstitial(activity);
        assertNotNull(AppState.interstitialAd);
        // At exactly actionThreshold the back press shows the ad, which clears
        // AppState.interstitialAd and resets the counter to 0.
        AppState.actionCounter = (int) AppState.actionThreshold;
        activity.onBackPressed();
        // The stand-in showed the ad and it was closed: it is used up and the count starts again.
        assertEquals(null, AppState.interstitialAd);
        assertEquals(0, AppState.actionCounter);
    }
}
