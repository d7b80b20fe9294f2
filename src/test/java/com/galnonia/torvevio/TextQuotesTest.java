/*
 * Checks the text-quote list screen against a small SQLite database written before each test. It
 * covers which rows each category id shows, the empty layout for a category without rows, copying
 * a tapped quote, turning a card into a preview bitmap, and the back press that shows an
 * interstitial. setUp writes wis.db from ROWS, and open builds the activity for a category name
 * and id. shownIds reads the adapter's quotes sorted by id, so assertions do not depend on display
 * order. Static fields of MainActivity and AppState carry state between the activity and the test.
 */
package com.galnonia.torvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.QuotePreviewActivity;
import com.galnonia.torvevio.activities.TextQuotesListActivity;
import com.galnonia.torvevio.models.Quote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.quotes.AppState;
import app.quotes.Prefs;

@RunWith(RobolectricTestRunner.class)
public class TextQuotesTest {

    /**
     * The long text is 235 characters and the medium one 100 ("Medium " is 7 plus 93), so they sit
     * on different sides of length limits.
     */
    private static final String LONG = "Long " + "x".repeat(230);
    private static final String MEDIUM = "Medium " + "y".repeat(93);
    // ID, CATEGORY_ID, DESCRIPTION, READ, FAVOURITE
    static final Object[][] ROWS = {
            {1, 1180, "<b>Wisdom</b> begins in wonder.", 0, 0},
            {2, 1207, LONG, 1, 1},
            {3, 1300, MEDIUM, 0, 0},
            {4, 42, "Short one", 0, 0},
            {5, 42, null, 0, 1},
            {6, 43, "Other category", 0, 0},
    };

    private final Application app = RuntimeEnvironment.getApplication();

    /** Writes databases/wis.db with the given QUOTE_DETAILS rows. */
    static void createDb(Context context, Object[][] rows) {
        // openOrCreateDatabase needs the databases directory to exist, which setUp creates first.
        // READ and FAVOURITE are TEXT columns, so SQLite stores the integer values given to them
        // as text.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("wis.db"), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS QUOTE_DETAILS (ID INTEGER PRIMARY KEY, CATEGORY_ID INTEGER,"
                + " DESCRIPTION TEXT, READ TEXT, FAVOURITE TEXT)");
        // Each row keeps its fixed ID. If an ID is already present, insert returns -1 for that row
        // instead of throwing.
        for (Object[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("ID", (Integer) row[0]);
            values.put("CATEGORY_ID", (Integer) row[1]);
            values.put("DESCRIPTION", (String) row[2]);
            values.put("READ", (Integer) row[3]);
            values.put("FAVOURITE", (Integer) row[4]);
            db.insert("QUOTE_DETAILS", null, values);
        }
        db.close();
    }

    @Before
    public void setUp() {
        app.getDatabasePath("wis.db").getParentFile().mkdirs();
        createDb(app, ROWS);
    }

    private ActivityController<TextQuotesListActivity> open(String name, String id) {
        Intent intent = new Intent(app, TextQuotesListActivity.class)
                .putExtra("MAIN_CATEGORY_NAME", name).putExtra("MAIN_CATEGORY_ID", id);
        ActivityController<TextQuotesListActivity> controller =
                Robolectric.buildActivity(TextQuotesListActivity.class, intent).setup();
        // One second of main-looper time is run after setup, so the screen's posted and delayed
        // work is done before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    private static List<Integer> shownIds(TextQuotesListActivity activity) {
        List<Integer> ids = new ArrayList<>();
        for (Quote quote : activity.adapter.quotes) {
            ids.add(quote.id);
        }
        // Sorting with a null comparator uses natural order, so the ids compare like a set.
        ids.sort(null);
        return ids;
    }

    /** Whether a shown TextView under the view contains the text. */
    static boolean showsText(View view, String text) {
        // isShown needs the view and all its ancestors to be visible, so hidden text in the tree
        // does not count. The search is depth first and stops at the first match.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void eachCategoryListsItsQuotesThroughItsLoader() {
        TextQuotesListActivity wisdom = open("Wisdom Quotes", "1").get();
        // Category 1 yields rows 1 and 2, and emptyLayout is still expected to be shown. Row 1
        // must appear with its bold tags rendered away.
        assertEquals(List.of(1, 2), shownIds(wisdom));
        assertTrue(wisdom.emptyLayout.isShown());
        assertTrue(showsText(wisdom.recyclerView, "Wisdom begins in wonder."));

        // Random: its six categories, texts of at most 220 characters; the title is the localized one
        TextQuotesListActivity random = open("Random", "2").get();
        assertEquals(List.of(3), shownIds(random));
        assertEquals(random.getString(2131951884), random.toolbar.getTitle().toString());

        // Rows 1, 4 and 6 have short texts. Rows 2 and 3, at 235 and 100 characters, are left out,
        // and row 5 has no text.
        assertEquals(List.of(1, 4, 6), shownIds(open("Short Quotes", "3").get()));
        // Favourites only FAVOURITE = 1; row 5 has no text and is left out
        assertEquals(List.of(2), shownIds(open("Favourites", "4").get()));
        // Any other category: only its own rows, again without the row that has no text
        assertEquals(List.of(4), shownIds(open("Love", "42").get()));
    }

    @Test
    public void aCategoryWithoutQuotesShowsTheEmptyLayout() {
        TextQuotesListActivity activity = open("Hope", "77").get();
        // With no rows the adapter is never created and stays null, while the empty-layout views
        // carry the message.
        assertEquals(null, activity.adapter);
        assertTrue(activity.findViewById(2131362694).isShown());
        assertEquals(activity.getString(2131951748),
                ((TextView) activity.findViewById(2131362695)).getText().toString());
    }

    @Test
    public void aTapCopiesThePlainTextAndSaysSo() {
        TextQuotesListActivity activity = open("Wisdom Quotes", "1").get();
        // The quote with id 1 may be first or second in MainActivity.textQuotes, so its adapter
        // position is taken from that list before clicking.
        int position = ((Quote) MainActivity.textQuotes.get(0)).id == 1 ? 0 : 1;
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Wisdom begins in wonder.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The text_copied message may appear anywhere in the window, so the whole decor view is
        // searched.
        assertTrue(showsText(activity.getWindow().getDecorView(), activity.getString(R.string.text_copied)));
    }

    @Test
    public void saveOpensThePreviewWithTheCardAsImage() throws Exception {
        TextQuotesListActivity activity = open("Wisdom Quotes", "1").get();
        // previewBitmap is cleared so the size checks below see only the bitmap made by this
        // click.
        MainActivity.previewBitmap = null;
        View card = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.quote_item_download).performClick();
        Intent preview = null;
        // The test sleeps rather than idling the looper, polling the started-activity queue up to
        // 100 times every 50 ms, about five seconds in all.
        for (int i = 0; i < 100 && preview == null; i++) {
            Thread.sleep(50);
            preview = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(preview);
        assertEquals(QuotePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("TEXT_QUOTE_SMALL", preview.getStringExtra("FROM"));
        View captured = card.findViewById(R.id.quote_item_card);
        // The bitmap has the card view's width and height, so it is drawn from that view at its
        // laid-out size.
        assertEquals(captured.getWidth(), MainActivity.previewBitmap.getWidth());
        assertEquals(captured.getHeight(), MainActivity.previewBitmap.getHeight());
    }

    @Test
    public void backShowsTheAdThenLeavesAndKeepsTheDownloadCount() {
        ActivityController<TextQuotesListActivity> controller = open("Wisdom Quotes", "1");
        TextQuotesListActivity activity = controller.get();
        AppState.downloadCount = 3;
        // One above AppState.actionThreshold puts the counter past the threshold, so the back
        // press takes the ad path. The cast is needed because the threshold is not an int.
        AppState.actionCounter = (int) AppState.actionThreshold + 1;
        AppState.loadInterstitial(activity);
        assertNotNull(AppState.interstitialAd);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the ad resets the counter to 0, and the activity still finishes.
        assertEquals(0, AppState.actionCounter);
        assertTrue(activity.isFinishing());
        // The download count and the clearing of MainActivity.textQuotes are checked only after
        // the activity is destroyed, so both checks depend on this teardown running first.
        controller.pause().stop().destroy();
        assertEquals(3, Prefs.getInstance(app).getInt("KEY_DOWNLOAD_COUNT", 0));
        assertEquals(null, MainActivity.textQuotes);
    }
}
