/*
 * Exercises DetailActivity, the screen that shows one text quote at a time, against a three-row
 * quote database that setUp builds and mirrors into MainActivity.textQuotes, resetting
 * MainActivity's static display settings beforehand. Each test opens the screen at a list position
 * with the extras a list tap would carry, then clicks its buttons, swipes its touch area or feeds
 * back activity results. It checks the visible views, static fields in MainActivity and
 * BackgroundUtils, the READ and FAVOURITE columns and values stored in Prefs. Delayed work is
 * waited for by moving the main looper's clock forward, and image loading by polling.
 */
package com.galnonia.torvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.galnonia.torvevio.activities.DetailActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.QuotePreviewActivity;
import com.galnonia.torvevio.activities.WallpaperActivity;
import com.galnonia.torvevio.models.Quote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.quotes.BackgroundUtils;
import app.quotes.Prefs;

@RunWith(RobolectricTestRunner.class)
public class QuoteEditorTest {

    /**
     * Each row is id, a value that only createDb uses, description, read flag and favourite flag.
     * The first description carries bold markup that the screen shows as plain text.
     */
    private static final Object[][] ROWS = {
            {1, 1180, "<b>Wisdom</b> begins in wonder.", 0, 0},
            {3, 1300, "Second quote", 0, 0},
            {4, 42, "Third quote", 1, 1},
    };

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // createDb writes wis.db into the databases directory, which may not exist yet in a fresh
        // test sandbox.
        app.getDatabasePath("wis.db").getParentFile().mkdirs();
        TextQuotesTest.createDb(app, ROWS);
        MainActivity.textQuotes = new ArrayList<>();
        for (Object[] row : ROWS) {
            Quote quote = new Quote();
            quote.id = (Integer) row[0];
            quote.description = (String) row[2];
            // Read and favourite flags are kept as the strings "0" or "1", matching what the
            // database columns return.
            quote.read = String.valueOf(row[3]);
            quote.favourite = String.valueOf(row[4]);
            MainActivity.textQuotes.add(quote);
        }
        MainActivity.backgroundColorHex = "";
        MainActivity.backgroundImageUrl = "";
        MainActivity.allCapsOn = false;
        MainActivity.overlayOpacityIndex = 5;
        BackgroundUtils.dbReady = false;
    }

    private ActivityController<DetailActivity> open(int position) {
        Quote quote = (Quote) MainActivity.textQuotes.get(position);
        // STORY_BG_ID 5 is the background showsTheQuoteOverItsBackgroundAndMarksItRead expects to
        // stay current.
        Intent intent = new Intent(app, DetailActivity.class).putExtra("STORY_POS", position)
                .putExtra("STORY_ID", String.valueOf(quote.id)).putExtra("STORY_DESCRIPTION", quote.description)
                .putExtra("STORY_READ", quote.read).putExtra("STORY_FAVOURITE", quote.favourite)
                .putExtra("STORY_BG_ID", 5);
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // A second of looper time lets the screen's delayed setup steps run before the test
        // interacts with it.
        idle(1000);
        return controller;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String column(int id, String column) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("wis.db").getPath(), null, 0);
        // The column name is concatenated into the SQL, so only the literal names used in these
        // tests go here.
        Cursor cursor = db.rawQuery("select " + column + " from QUOTE_DETAILS where ID = ?", new String[]{"" + id});
        // The result is not checked: an id with no row makes getString throw.
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        db.close();
        return value;
    }

    private static void swipe(DetailActivity activity, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        View area = activity.swipeLayout;
        // A down, a move to the midpoint and an up 20 ms apart at a fixed x; fromY greater than
        // toY is an upward drag.
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, fromY, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, (fromY + toY) / 2, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, toY, 0));
        idle(500);
    }

    private void awaitBitmap(DetailActivity activity) throws InterruptedException {
        // Up to 100 rounds of a 30 ms sleep plus 10 ms of looper time, about three seconds, for
        // the image decoded off the main looper to arrive.
        for (int i = 0; i < 100 && !(activity.backgroundImage.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(30);
            idle(10);
        }
        assertTrue(activity.backgroundImage.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void showsTheQuoteOverItsBackgroundAndMarksItRead() throws Exception {
        BackgroundUtils.currentBackground = 5;
        DetailActivity activity = open(0).get();
        assertEquals("Wisdom begins in wonder.", activity.quoteText.getText().toString());
        assertTrue(activity.quoteText.isShown());
        assertEquals(5, BackgroundUtils.currentBackground);
        awaitBitmap(activity);
        // Opening the quote set READ to "1" both in the table and in the in-memory list.
        assertEquals("1", column(1, "READ"));
        assertEquals("1", ((Quote) MainActivity.textQuotes.get(0)).getRead());
    }

    @Test
    public void verticalSwipesMoveThroughTheListAndWrapAtBothEnds() {
        DetailActivity activity = open(2).get();
        // From the last position an upward swipe wraps to the first; the next downward one wraps
        // back to the last, and another moves to position 1, id 3.
        swipe(activity, 900, 200);
        assertEquals(0, activity.quoteIndex);
        assertEquals("Wisdom begins in wonder.", activity.quoteText.getText().toString());
        swipe(activity, 200, 900);
        assertEquals(2, activity.quoteIndex);
        swipe(activity, 200, 900);
        assertEquals("Second quote", activity.quoteText.getText().toString());
        assertEquals("1", column(3, "READ"));
        // While the text settings show, a swipe does not move
        activity.textSettingsButton.performClick();
        swipe(activity, 200, 900);
        assertEquals(1, activity.quoteIndex);
    }

    @Test
    public void favouriteTogglesOnAndBack() {
        DetailActivity activity = open(1).get();
        activity.favouriteButton.performClick();
        idle(100);
        assertEquals("1", column(3, "FAVOURITE"));
        assertEquals("1", ((Quote) MainActivity.textQuotes.get(1)).getFavourite());
        assertEquals(2131230943, shadowOf(activity.favouriteButton.getDrawable()).getCreatedFromResId());
        assertTrue(TextQuotesTest.showsText(activity.getWindow().getDecorView(), activity.getString(2131951671)));

        activity.favouriteButton.performClick();
        idle(100);
        assertEquals("0", column(3, "FAVOURITE"));
        assertEquals("0", ((Quote) MainActivity.textQuotes.get(1)).getFavourite());
        assertEquals(2131230942, shadowOf(activity.favouriteButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void textSettingsStyleTheQuoteAndTheFontIsKept() {
        ActivityController<DetailActivity> controller = open(1);
        DetailActivity activity = controller.get();
        activity.textSettingsButton.performClick();
        assertTrue(activity.settingsPanel.isShown());
        // The label holds the current font size as a number; one tap on the large button raises it
        // by one.
        int size = Integer.parseInt(activity.fontSizeLabel.getText().toString());
        activity.fontLargeButton.performClick();
        assertEquals(String.valueOf(size + 1), activity.fontSizeLabel.getText().toString());

        activity.colorTab.performClick();
        idle(100);
        activity.colorRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Colour swatch 2 sets the quote's text colour to the parsed colorValues[2].
        assertEquals(Color.parseColor(activity.colorValues[2]), activity.quoteText.getCurrentTextColor());

        activity.fontTab.performClick();
        idle(100);
        activity.fontRecyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, activity.fontAdapter.selected);

        activity.alignRightButton.performClick();
        // The mask keeps only the horizontal part, since the gravity also carries vertical bits.
        assertEquals(Gravity.RIGHT, activity.quoteText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        activity.underlineButton.performClick();
        assertTrue((activity.quoteText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        activity.allCapsButton.performClick();
        assertEquals("SECOND QUOTE", activity.quoteText.getText().toString());
        // A second tap on all caps restores the original casing.
        activity.allCapsButton.performClick();
        assertEquals("Second quote", activity.quoteText.getText().toString());

        String label = activity.opacityLabel.getText().toString();
        // From the index 5 set in setUp, the decrease button moves the index to 6, and increase
        // returns the label to its starting text.
        activity.opacityDecreaseButton.performClick();
        assertEquals(6, MainActivity.overlayOpacityIndex);
        activity.opacityIncreaseButton.performClick();
        assertEquals(label, activity.opacityLabel.getText().toString());

        // The chosen font is expected in Prefs once the screen has gone through pause, stop and
        // destroy.
        controller.pause().stop().destroy();
        assertEquals(BackgroundUtils.fontFiles[3], Prefs.getInstance(app).getString("DETAIL_FONT_STYLE", ""));
    }

    @Test
    public void theBackgroundChooserResultsSetTheBackground() throws Exception {
        DetailActivity activity = open(1).get();
        ShadowActivity shadow = shadowOf(activity);
        activity.wallpaperButton.performClick();
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(WallpaperActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // The chooser is started for a result under request code 789, which the results below are
        // delivered against.
        assertEquals(789, chooser.requestCode);

        // A built-in photo
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("WALLPAPER_POSITION", 7));
        idle(100);
        assertEquals(7, BackgroundUtils.currentBackground);

        // A solid colour from the colour picker
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("WALLPAPER_POSITION", 1));
        idle(100);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("ff000000", MainActivity.backgroundColorHex);
        assertEquals(activity.opacityColors.length - 1, MainActivity.overlayOpacityIndex);

        // An online photo; leaving the solid colour sets the overlay back to index 8
        String url = "http://127.0.0.1:1/photo.jpg";
        // Position 98 with an image URL stores that URL and clears the solid colour.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("WALLPAPER_POSITION", 98).putExtra("ONLINE_IMAGE_URL", url));
        idle(2000);
        assertEquals(url, MainActivity.backgroundImageUrl);
        assertEquals("", MainActivity.backgroundColorHex);
        assertEquals(8, MainActivity.overlayOpacityIndex);

        // A gallery image through the cropper
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("WALLPAPER_POSITION", 0));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // A bundled background is copied into the cache so the crop result points at a real,
        // readable file.
        File image = new File(app.getCacheDir(), "cropped.jpg");
        try (InputStream in = app.getAssets().open("backgrounds/bg3.jpg"); FileOutputStream out = new FileOutputStream(image)) {
            in.transferTo(out);
        }
        // Clearing the drawable makes awaitBitmap prove that the cropped image was loaded, not the
        // earlier one.
        activity.backgroundImage.setImageDrawable(null);
        CropImage.ActivityResult result = new CropImage.ActivityResult(Uri.fromFile(image),
                Uri.fromFile(image), null, new float[8], new Rect(), 0, new Rect(), 1);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        awaitBitmap(activity);

        // The random background button leaves the online photo
        activity.backgroundButton.performClick();
        assertEquals("", MainActivity.backgroundImageUrl);
    }

    private void chooseMenuItem(DetailActivity activity, int position) {
        activity.textColorButton.performClick();
        idle(100);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(android.R.id.list);
        // The popup's list is either a child with the android list id or the content view itself.
        if (list == null) {
            list = (ListView) popup.getContentView();
        }
        // No item view is passed; the position doubles as the item id.
        list.performItemClick(null, position, position);
        idle(100);
    }

    @Test
    public void theMenuCopiesAndSharesTheText() {
        DetailActivity activity = open(0).get();
        chooseMenuItem(activity, 0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Wisdom begins in wonder.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(TextQuotesTest.showsText(activity.getWindow().getDecorView(), activity.getString(R.string.text_copied)));

        chooseMenuItem(activity, 1);
        // The share item starts a chooser that wraps the send intent carrying the quote text.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Wisdom begins in wonder.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadRendersTheQuoteAndOpensThePreview() {
        DetailActivity activity = open(0).get();
        activity.downloadButton.performClick();
        // The snackbar anchor is hidden while the quote is rendered into a bitmap.
        assertFalse(activity.snackbarAnchor.isShown());
        idle(1100);
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(QuotePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("TEXT_QUOTE", preview.getStringExtra("FROM"));
        assertNotNull(MainActivity.previewBitmap);
        // The saved picture is as wide as the screen's root layout, so the quote is drawn at the
        // layout's size.
        assertEquals(activity.rootLayout.getWidth(), MainActivity.savedPictureBitmap.getWidth());
        idle(1000);
        // After another second the anchor shows again.
        assertTrue(activity.snackbarAnchor.isShown());
    }
}
