/*
 * Robolectric tests for picture quotes: the dashboard's picture strip, the See-all lists with
 * their tag chips, the switch between the two picture sets of remote config from one start to the
 * next, offline retry with caching, the pager that wraps around, picture favourites, today's
 * picture quote, and the download that opens the preview. A ContentServer started once per class
 * serves the images, and "torvevio.images.base" points image loads at its /images/ path. Before
 * each test the Prefs instance is cleared and the database restored, so each test begins as a new
 * install. waitFor is static and PhotoSearchTest uses it too.
 */
package com.galnonia.torvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.activities.DetailQuoteImageActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.PictureQuotesListActivity;
import com.galnonia.torvevio.activities.QuotePreviewActivity;
import com.galnonia.torvevio.models.QuoteImage;
import com.google.android.material.chip.Chip;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.quotes.Prefs;
import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PictureQuotesTest {

    private static ContentServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ContentServer(0);
        // Every image URL the app builds starts with the server's /images/ path, so image loads
        // show up in server.requests.
        System.setProperty("torvevio.images.base", server.url() + "/images/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("torvevio.images.base");
    }

    @Before
    public void freshInstall() throws Exception {
        Prefs.instance = null;
        // A new install with the database ready; with no stored picture set, the first start
        // chooses quotes2.
        DashboardTest.databaseInPlace();
    }

    /** Lets the main looper run until the condition holds (work on other threads posts back to it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds, each giving 100 ms of looper time and 50 ms of real sleep, so
        // threads can post their results back. The condition is checked once more after the loop,
        // so a result that arrives on the last round still passes.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The dashboard once its picture strip (loaded after remote config, from the set chosen for this start) shows. */
    private MainActivity dashboard() throws Exception {
        // Waits for the strip's adapter, which is only set after remote config has loaded.
        // measure(0, 0) passes unspecified specs, and the wide 4000 px layout gives the tapped
        // strip positions their view holders.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.imageRecycler.getAdapter() != null);
        activity.imageRecycler.measure(0, 0);
        activity.imageRecycler.layout(0, 0, 4000, 500);
        return activity;
    }

    /** The next screen the app started, which must be of the given class. */
    private Intent started(Class<?> screen) {
        // Takes the next started intent, skipping any without a component, and fails unless one
        // exists and is of the given class.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the strip's picture at this position and opens the pager it starts. */
    private ActivityController<DetailQuoteImageActivity> openFromStrip(MainActivity dashboard, int position) {
        // The started intent is used to build the pager, and the looper is idled so that the
        // pager's posted setup runs before the caller checks it.
        dashboard.imageRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        ActivityController<DetailQuoteImageActivity> pager = Robolectric.buildActivity(DetailQuoteImageActivity.class, started(DetailQuoteImageActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    /**
     * Sorted ids, so the comparisons do not depend on the adapter's order.
     */
    private static List<Integer> shownIds(PictureQuotesListActivity list) {
        List<Integer> ids = new ArrayList<>();
        for (QuoteImage quote : list.adapter.items) {
            ids.add(quote.getId());
        }
        ids.sort(null);
        return ids;
    }

    @Test
    public void eachSeeAllOpensItsTagWithTheChipsAndAChipFilters() throws Exception {
        MainActivity dashboard = dashboard();
        // The strip's tags, in the order of the records: See-all 1 the first, See-all 2 the second.
        dashboard.findViewById(R.id.seeAll1).performClick();
        // The strip's first record carries the tag motivation and its second nature.
        assertEquals("Motivation@motivation", started(PictureQuotesListActivity.class).getStringExtra("SELECTED_TAG"));
        dashboard.findViewById(R.id.seeAll2).performClick();
        Intent seeAll2 = started(PictureQuotesListActivity.class);
        assertEquals("Nature@nature", seeAll2.getStringExtra("SELECTED_TAG"));

        // A new install's first start picks the other picture set of remote config, quotes2.
        assertEquals("quotes2", Prefs.getInstance(app).getString("KEY_PICTURE_QUOTE_SET", ""));
        // The See-all list opened for nature shows only record 202. It has three chips, and the
        // Nature chip, the second one, starts checked.
        PictureQuotesListActivity list = Robolectric.buildActivity(PictureQuotesListActivity.class, seeAll2).setup().get();
        waitFor(() -> list.adapter != null);
        assertEquals(List.of(202), shownIds(list));
        assertEquals(View.VISIBLE, list.tagChipGroup.getVisibility());
        assertEquals(3, list.tagChipGroup.getChildCount());
        Chip nature = (Chip) list.tagChipGroup.getChildAt(1);
        assertEquals("Nature", nature.getText().toString());
        assertTrue(nature.isChecked());

        // The list's images come from the image server.
        RecyclerView recycler = list.recyclerView;
        // Laying out the list binds its items, and binding makes the image requests that the
        // server records.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 2000);
        waitFor(() -> server.requests.contains("/images/quotes/q202.png"));

        // A tag chip shows only that tag's pictures.
        Chip love = (Chip) list.tagChipGroup.getChildAt(2);
        assertEquals("Love", love.getText().toString());
        // Checking Love refilters the list to record 203, the only record with that tag.
        love.setChecked(true);
        waitFor(() -> shownIds(list).equals(List.of(203)));
    }

    @Test
    public void theNextStartShowsTheOtherSetInTheStripTheTagsAndTheList() throws Exception {
        // The first start uses quotes2, whose strip has 4 records. The second start switches to
        // "quotes", with 6 records, and its nature list holds 103 and 104.
        assertEquals(4, dashboard().imageRecycler.getAdapter().getItemCount());
        MainActivity next = dashboard();
        assertEquals("quotes", Prefs.getInstance(app).getString("KEY_PICTURE_QUOTE_SET", ""));
        assertEquals(6, next.imageRecycler.getAdapter().getItemCount());
        next.findViewById(R.id.seeAll2).performClick();
        PictureQuotesListActivity list = Robolectric.buildActivity(PictureQuotesListActivity.class, started(PictureQuotesListActivity.class)).setup().get();
        waitFor(() -> list.adapter != null);
        assertEquals(List.of(103, 104), shownIds(list));
        assertEquals(3, list.tagChipGroup.getChildCount());
    }

    @Test
    public void offlineShowsNoInternetAndRetryLoadsAndCachesOnceBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the list shows the no-internet layout and never creates an
        // adapter.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, PictureQuotesListActivity.class).putExtra("MAIN_CATEGORY_NAME", "Quote Wallpapers");
        PictureQuotesListActivity list = Robolectric.buildActivity(PictureQuotesListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.noInternetLayout.getVisibility());
        assertEquals(null, list.adapter);

        // Retry while still offline keeps the no-internet layout.
        list.findViewById(R.id.bt_try_again).performClick();
        assertEquals(View.VISIBLE, list.noInternetLayout.getVisibility());

        // The default network is marked active and a connected Wi-Fi network is set, so the next
        // retry sees a connection.
        shadowOf(connectivity).setDefaultNetworkActive(true);
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        list.findViewById(R.id.bt_try_again).performClick();
        waitFor(() -> list.adapter != null);
        // Back online, the list loads all six records of the set and stores the raw data under
        // KEY_QUOTE_IMAGES_DATA; the stored text names q101 through q106.
        assertEquals(6, list.adapter.getItemCount());
        String cached = Prefs.getInstance(app).getString("KEY_QUOTE_IMAGES_DATA", "");
        assertTrue(cached, cached.contains("q101.png") && cached.contains("q106.png"));
    }

    @Test
    public void theStripHoldsEachRecordOnceAndItsPagerWrapsAtBothEnds() throws Exception {
        MainActivity dashboard = dashboard();
        assertEquals(4, dashboard.imageRecycler.getAdapter().getItemCount());
        DetailQuoteImageActivity pager = openFromStrip(dashboard, 0).get();
        assertEquals(4, pager.viewPager.getAdapter().getCount());
        // Left from position 0 wraps to the last of the 4 pages, 3, and storyPos follows it. Right
        // from 3 wraps back to 0.
        pager.leftButton.performClick();
        assertEquals(3, pager.viewPager.getCurrentItem());
        assertEquals(3, pager.storyPos);
        pager.rightButton.performClick();
        assertEquals(0, pager.viewPager.getCurrentItem());
        pager.rightButton.performClick();
        assertEquals(1, pager.viewPager.getCurrentItem());
    }

    @Test
    public void thePagersFavouritesShowInTheDrawersPictureFavourites() throws Exception {
        MainActivity dashboard = dashboard();
        ActivityController<DetailQuoteImageActivity> controller = openFromStrip(dashboard, 0);
        DetailQuoteImageActivity pager = controller.get();
        Prefs prefs = Prefs.getInstance(app);
        // Moves to the second record before marking it; selectedQuoteList holds the strip's
        // records in the same order as the pager.
        pager.rightButton.performClick();
        QuoteImage second = MainActivity.selectedQuoteList.get(1);
        pager.favouriteContainer.performClick();
        assertTrue(prefs.isFavourite(second));
        // Leaving the page and coming back must still show it as favourite, so the next tap
        // removes it and the tap after that adds it again.
        pager.leftButton.performClick();
        pager.rightButton.performClick();
        pager.favouriteContainer.performClick();
        assertFalse(prefs.isFavourite(second));
        pager.favouriteContainer.performClick();
        assertTrue(prefs.isFavourite(second));

        // Back on the dashboard, the drawer's Image Quotes tile opens the picture favourites.
        controller.pause().stop().destroy();
        RecyclerView drawer = dashboard.findViewById(R.id.drawer_rv);
        // Drawer position 1, Image Quotes, opens the picture favourites, and the list holds only
        // the favourite kept above.
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        PictureQuotesListActivity favourites = Robolectric.buildActivity(PictureQuotesListActivity.class, started(PictureQuotesListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Favourites", favourites.mainCategoryName);
        assertEquals(List.of(second.getId()), shownIds(favourites));
    }

    @Test
    public void todaysPictureQuoteOpensItselfAfterAStripPicture() throws Exception {
        // A picture notification's tap made q105 today's picture quote.
        Intent tap = new Intent(app, MainActivity.class).putExtra("TYPE", "IMAGE").putExtra("IMAGE_ID", "105")
                .putExtra("IMAGE_PATH", "quotes/q105.png").putExtra("IMAGE_AUTHOR", "Ann").putExtra("IMAGE_AUTHOR_URL", "");
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Consumes the pager started by the tap, so that the next intent read comes from the
        // dashboard.
        started(DetailQuoteImageActivity.class);

        MainActivity dashboard = dashboard();
        // Opening a strip picture first fills selectedQuoteList with the strip's records. Tapping
        // the profile image afterwards must still open a one-page pager on record 105.
        openFromStrip(dashboard, 0).pause().stop().destroy();
        dashboard.profileImage.performClick();
        DetailQuoteImageActivity pager = Robolectric.buildActivity(DetailQuoteImageActivity.class, started(DetailQuoteImageActivity.class)).setup().get();
        assertEquals(1, pager.viewPager.getAdapter().getCount());
        assertEquals(105, MainActivity.selectedQuoteList.get(pager.viewPager.getCurrentItem()).getId());
    }

    @Test
    public void pagerDownloadOpensThePictureInThePreview() throws Exception {
        // Strip position 2; the server must have been asked for /images/ followed by that record's
        // picture path p.
        DetailQuoteImageActivity pager = openFromStrip(dashboard(), 2).get();
        String picture = "/images/" + MainActivity.selectedQuoteList.get(2).getP();
        pager.downloadButton.performClick();
        // A one-slot array lets the lambda keep the first intent it reads. The intent is read
        // straight from the queue, without skipping those that have no component.
        Intent[] preview = new Intent[1];
        waitFor(() -> preview[0] != null || (preview[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(QuotePreviewActivity.class.getName(), preview[0].getComponent().getClassName());
        assertEquals("PICTURE_QUOTE", preview[0].getStringExtra("FROM"));
        // The preview is opened from the Picture Quotes flow with the downloaded picture left in
        // MainActivity.previewBitmap.
        assertNotNull(MainActivity.previewBitmap);
        assertTrue(server.requests.contains(picture));
    }
}
