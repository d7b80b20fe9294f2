/*
 * Robolectric tests for the quote preview screen. Most tests put a 60 by 90 bitmap into
 * MainActivity.previewBitmap, launch QuotePreviewActivity with a FROM extra, and press its save,
 * open, share and wallpaper buttons. Saving and sharing finish on a worker thread, so the tests
 * poll with waitFor and then advance the main looper to reach delayed UI work. Static state in
 * MainActivity, Utils and BackgroundUtils, and FileProvider's root cache, are reset around each
 * test so one test's values cannot reach the next. Popup menu items are found by searching every
 * window root for a ListView.
 */
package com.galnonia.torvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.galnonia.torvevio.activities.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.galnonia.torvevio.activities.QuotePreviewActivity;
import com.galnonia.torvevio.activities.DetailActivity;
import com.galnonia.torvevio.activities.TextQuotesListActivity;
import com.galnonia.torvevio.models.Quote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import app.quotes.BackgroundUtils;
import app.quotes.ReviewInfoListener;
import app.quotes.Prefs;
import app.quotes.Utils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuotePreviewTest {

    /**
     * The Robolectric application of the running test; permissions are granted and started
     * activities are read through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Set by open so that tests can pause and resume the same activity later, as the permission
     * test does.
     */
    private ActivityController<QuotePreviewActivity> controller;

    /**
     * Builds and fully starts the preview for a given FROM value, then advances the looper 600 ms
     * so work the activity posts with a delay during start has run before the caller checks its
     * views.
     */
    private QuotePreviewActivity open(String from) {
        // The activity previews this static bitmap, so the sizes asserted later (width 60, height
        // 90) come from here. It must be set before the activity is built.
        MainActivity.previewBitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        MainActivity.previewBitmap.eraseColor(0xff336699);
        Intent intent = new Intent(app, QuotePreviewActivity.class).putExtra("FROM", from);
        controller = Robolectric.buildActivity(QuotePreviewActivity.class, intent).setup();
        idle(600);
        return controller.get();
    }

    /** FileProvider keeps the roots it read first, but each test has its own external files dir. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is private and static, so it is read by reflection with a null receiver after
        // setAccessible.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Tests set these statics directly; without this reset, for example, a recording review
     * manager from the review test would still be in Utils.reviewClient in the next test.
     */
    @After
    public void clearSharedState() {
        MainActivity.previewBitmap = null;
        Utils.reviewClient = null;
        Utils.reviewInfo = null;
        BackgroundUtils.ratingEnabled = false;
    }

    /**
     * Advances the paused main looper's clock by this many milliseconds and runs every task that
     * falls due, including delayed posts.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app's worker thread finish (up to 20 s), then the main looper run what it posted. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round sleeps real time so the worker thread can progress, then idle(0) runs
        // whatever it posted to the main looper without moving the clock. 400 rounds of 50 ms make
        // the 20 s limit.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        // Fails the test if the condition never became true within the limit.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void saveWritesTheImageUnderPicturesAndShowsTheOpenButton() throws Exception {
        // Granted in advance so the save goes straight to writing; the denied test below leaves it
        // out and gets a permission request instead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        QuotePreviewActivity activity = open("TEXT_QUOTE");
        assertEquals(View.VISIBLE, activity.infoLayout.getVisibility());

        activity.saveButton.performClick();
        waitFor(() -> activity.savedFile != null);
        // Lets the UI updates that follow the save run before the button visibility checks.
        idle(1000);

        // The saved image is expected in a Quotes folder under the public Pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Quotes");
        assertEquals(folder, activity.savedFile.getParentFile());
        Bitmap read = BitmapFactory.decodeFile(activity.savedFile.getPath());
        assertEquals(60, read.getWidth());
        assertEquals(90, read.getHeight());
        assertEquals(View.VISIBLE, activity.previewButton.getVisibility());
        assertEquals(View.VISIBLE, activity.headerText.getVisibility());
    }

    @Test
    public void afterASaveTheInAppReviewShowsOnlyPastSixLaunchesForARatedApp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Prefs.getInstance(app).putBoolean("KEY_APP_RATING", true);
        BackgroundUtils.ratingEnabled = true;
        // Two rounds: 6 launches must not offer the review and 7 must, so the threshold is reached
        // only past six.
        for (int launches = 6; launches <= 7; launches++) {
            Prefs.getInstance(app).putInt("KEY_APP_LAUNCH_COUNT", launches);
            // Cleared each round so the assertion after open reflects only the review client made
            // by this launch.
            Utils.reviewClient = null;
            QuotePreviewActivity activity = open("TEXT_QUOTE");
            assertEquals(launches == 7, activity.showRating);
            // The app builds the real review manager; with no Play Store here its request fails,
            // so the review runs through the library's FakeReviewManager.
            assertEquals(launches == 7, Utils.reviewClient != null);
            // Replaces the app's client with one that records the activity the review was launched
            // from, then requests review info so ReviewInfoListener can fill Utils.reviewInfo, as
            // the next assertion checks.
            RecordingReviewManager reviews = new RecordingReviewManager();
            Utils.reviewClient = reviews;
            reviews.requestReviewFlow().addOnCompleteListener(new ReviewInfoListener());
            idle(0);
            assertNotNull(Utils.reviewInfo);

            activity.saveButton.performClick();
            waitFor(() -> activity.savedFile != null);
            // Advances 2100 ms of looper time so a review launch delayed after the save has run
            // before the check.
            idle(2100);
            // With 6 launches nothing launches the review, so the recorder's activity stays null.
            assertEquals(launches == 7 ? activity : null, reviews.launchedFrom);
        }
    }

    @Test
    public void deniedPermissionShowsTheRationaleWhichOpensTheAppSettingsAndTheSaveResumes() throws Exception {
        QuotePreviewActivity activity = open("TEXT_QUOTE_SMALL");
        activity.saveButton.performClick();
        // No permission was granted, so the save asks for it with request code 111 and writes no
        // file.
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(null, activity.savedFile);

        // Calls the result callback directly, as the system would after the user refuses.
        activity.onRequestPermissionsResult(111, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.permissionDialog.isShowing());
        TextView message = activity.permissionDialog.findViewById(R.id.textMessage);
        assertTrue(message.getText().toString().contains("storage access"));
        // Drops earlier started activities so the next one read is the one opened from the
        // settings dialog.
        shadowOf(app).clearNextStartedActivities();
        activity.permissionDialog.findViewById(R.id.bt_action_setting).performClick();
        assertFalse(activity.permissionDialog.isShowing());
        // The rationale's setting button closes it and shows a second dialog whose positive button
        // opens the app's system settings.
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.galnonia.torvevio", intent.getDataString());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Pausing and resuming stands for coming back from the settings screen; with the
        // permission now granted, the save that was waiting must run.
        controller.pause().resume();
        waitFor(() -> activity.savedFile != null);
        assertTrue(activity.savedFile.length() > 0);
    }

    @Test
    public void shareSendsTheImageThroughTheFileProviderWithTheStoreLink() throws Exception {
        QuotePreviewActivity activity = open("PICTURE_QUOTE");
        activity.shareButton.performClick();
        // The share prepares its file off the main thread, so the test polls until the chooser has
        // been started.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("More: https://play.google.com/store/apps/details?id=com.galnonia.torvevio",
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared copy lives in the app's own external Pictures/Quotes folder, not the public
        // one the save uses.
        File shared = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Quotes/shared_image.jpeg");
        // The URI must be the one FileProvider builds for this file under the app's authority.
        assertEquals(FileProvider.getUriForFile(app, "com.galnonia.torvevio.fileprovider", shared), uri);
        assertEquals(90, BitmapFactory.decodeFile(shared.getPath()).getHeight());
    }

    /**
     * ScanShadow stands in for the media scanner so the open button gets a URI derived from the
     * path.
     */
    @Test
    @Config(shadows = QuotePreviewTest.ScanShadow.class)
    public void openScansTheSavedFileThenViewsIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        QuotePreviewActivity activity = open("TEXT_QUOTE");
        activity.saveButton.performClick();
        waitFor(() -> activity.savedFile != null);
        idle(1000);
        // Clears the activities started so far, so the next one read is the one started by the
        // open button.
        shadowOf(app).clearNextStartedActivities();

        activity.previewButton.performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The open button views the URI the scanner returned, not a file URI of the saved path.
        assertEquals(ScanShadow.uriOf(activity.savedFile.getPath()), view.getData());
    }

    @Test
    public void wallpaperMenuSetsHomeScreenOrLockScreen() {
        QuotePreviewActivity activity = open("TEXT_QUOTE");
        WallpaperManager manager = WallpaperManager.getInstance(app);
        activity.wallpaperButton.performClick();
        clickMenuItem("Set as home screen");
        idle(1000);
        // For a text quote the home screen gets the very same bitmap object, and the lock screen
        // is left unset.
        assertSame(MainActivity.previewBitmap, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(null, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertFalse(activity.progressDialog.isShowing());

        // Picture quotes are scaled to the screen before they are set.
        activity = open("PICTURE_QUOTE");
        activity.wallpaperButton.performClick();
        clickMenuItem("Set as lock screen");
        idle(1000);
        Bitmap lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK);
        // The 90 pixel high preview is set on the lock screen at the display's height.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, lock.getHeight());
    }

    @Test
    @Config(shadows = QuotePreviewTest.ScanShadow.class)
    public void fromTheEditorAndTheTextListThePreviewSavesViewsSharesAndSetsBothScreens() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The database helper writes wis.db, whose parent directory must exist first.
        app.getDatabasePath("wis.db").getParentFile().mkdirs();
        TextQuotesTest.createDb(app, TextQuotesTest.ROWS);
        Quote quote = new Quote();
        quote.id = 1;
        quote.description = "Wisdom begins in wonder.";
        // The editor below is opened at position 0, so the static list holds this one quote at
        // that position.
        MainActivity.textQuotes = new ArrayList<>(Collections.singletonList(quote));
        Intent editor = new Intent(app, DetailActivity.class).putExtra("STORY_POS", 0).putExtra("STORY_ID", "1")
                .putExtra("STORY_DESCRIPTION", quote.description).putExtra("STORY_READ", "0").putExtra("STORY_FAVOURITE", "0");
        // The editor's download button starts the preview; 1100 ms of looper time lets a delayed
        // start run.
        Robolectric.buildActivity(DetailActivity.class, editor).setup().get().downloadButton.performClick();
        idle(1100);
        usePreview(shadowOf(app).getNextStartedActivity());

        Intent list = new Intent(app, TextQuotesListActivity.class)
                .putExtra("MAIN_CATEGORY_NAME", "Wisdom Quotes").putExtra("MAIN_CATEGORY_ID", "1");
        TextQuotesListActivity quotes = Robolectric.buildActivity(TextQuotesListActivity.class, list).setup().get();
        idle(1000);
        // Row 0's download button in the list; the preview start is polled for, like the share.
        quotes.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quote_item_download).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        usePreview(shadowOf(app).getNextStartedActivity());
    }

    /** Runs the preview the app started: save, open, share, then the wallpaper for both screens. */
    private void usePreview(Intent intent) throws Exception {
        assertEquals(QuotePreviewActivity.class.getName(), intent.getComponent().getClassName());
        // Captured before the activity starts, so the saved and shared images can be compared with
        // the bitmap the caller left.
        Bitmap image = MainActivity.previewBitmap;
        QuotePreviewActivity activity = Robolectric.buildActivity(QuotePreviewActivity.class, intent).setup().get();
        idle(600);
        activity.saveButton.performClick();
        waitFor(() -> activity.savedFile != null);
        idle(1000);
        // The saved file must decode to the same height as the previewed bitmap.
        assertEquals(image.getHeight(), BitmapFactory.decodeFile(activity.savedFile.getPath()).getHeight());
        shadowOf(app).clearNextStartedActivities();
        activity.previewButton.performClick();
        assertEquals(ScanShadow.uriOf(activity.savedFile.getPath()), shadowOf(app).getNextStartedActivity().getData());

        activity.shareButton.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galnonia.torvevio.fileprovider", uri.getAuthority());
        // Read as the receiving app would; the stream stays open, as closing its descriptor needs
        // java.io opened to Robolectric.
        InputStream in = app.getContentResolver().openInputStream(uri);
        assertEquals(image.getWidth(), BitmapFactory.decodeStream(in).getWidth());

        activity.wallpaperButton.performClick();
        clickMenuItem("Set as home and lock screen");
        idle(1000);
        WallpaperManager manager = WallpaperManager.getInstance(app);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The combined item sets one bitmap object for both the home and the lock screen.
        assertSame(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM), shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    /** Taps the item with this title in the popup menu that is showing. */
    private static void clickMenuItem(String title) {
        // Runs pending looper work first so the popup opened by the click is attached to its
        // window.
        idle(0);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // A popup menu has its own window root, so each root the window manager knows is searched
        // in turn.
        for (String name : windows.getViewRootNames()) {
            ListView list = findList(windows.getRootView(name));
            if (list == null) continue;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Items are matched by their string form against the menu title text.
                if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    // Invokes the list's item click listener as a tap on row i would.
                    list.performItemClick(list.getChildAt(i), i, i);
                    idle(0);
                    return;
                }
            }
        }
        // Reached only when no window shows an item with this title.
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Depth-first search that returns the first ListView under the view, or null when there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /**
     * The library's fake review manager, extended to remember the activity the review flow was
     * launched from; null means the app never launched it.
     */
    private class RecordingReviewManager extends FakeReviewManager {
        Activity launchedFrom;

        RecordingReviewManager() {
            super(app);
        }

        @Override
        public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
            launchedFrom = activity;
            return super.launchReviewFlow(activity, info);
        }
    }

    /** The media scanner as on a phone: it calls back with the file's media store URI. */
    @Implements(MediaScannerConnection.class)
    public static class ScanShadow {
        /**
         * A media store style URI with the path's hash as its id; Math.abs keeps the id
         * non-negative. The shadow and the assertions both call this, so their URIs match.
         */
        static Uri uriOf(String path) {
            return Uri.parse("content://media/external/images/media/" + Math.abs(path.hashCode()));
        }

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Answers at once, on the calling thread, and only for the first path; a null callback
            // is skipped.
            if (callback != null) callback.onScanCompleted(paths[0], uriOf(paths[0]));
        }
    }
}
