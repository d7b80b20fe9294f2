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
        System.setProperty("torvevio.images.base", server.url() + "/images/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("torvevio.images.base");
    }

    @Before
    public void reset() {
        MainActivity.savedQuoteText = "";
        MainActivity.imageSetInfo = "Motivation@motivation,Nature@nature,Love@love";
    }

    /** Lets the main looper run until the condition holds (work on other threads posts back to it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private PictureQuotesListActivity openList(String tag) {
        Intent intent = new Intent(app, PictureQuotesListActivity.class)
                .putExtra("MAIN_CATEGORY_NAME", "Quote Wallpapers");
        if (tag != null) {
            intent.putExtra("SELECTED_TAG", tag);
        }
        return Robolectric.buildActivity(PictureQuotesListActivity.class, intent).setup().get();
    }

    private static List<Integer> shownIds(PictureQuotesListActivity list) {
        List<Integer> ids = new ArrayList<>();
        for (QuoteImage quote : list.adapter.items) {
            ids.add(quote.getId());
        }
        ids.sort(null);
        return ids;
    }

    @Test
    public void listShowsTheTagsPicturesFromTheDatabaseAndCachesThem() throws Exception {
        PictureQuotesListActivity list = openList("Motivation@motivation");
        waitFor(() -> list.adapter != null);
        assertEquals(List.of(101, 102), shownIds(list));
        assertEquals(3, list.tagChipGroup.getChildCount());
        assertEquals(View.VISIBLE, list.tagChipGroup.getVisibility());
        String cached = Prefs.getInstance(app).getString("KEY_QUOTE_IMAGES_DATA", "");
        assertTrue(cached, cached.contains("q101.png") && !cached.contains("q103.png"));

        // The list's images come from the image server.
        RecyclerView recycler = list.recyclerView;
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 2000);
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/images/quotes/q10")));

        // A tag chip shows only that tag's pictures.
        ((Chip) list.tagChipGroup.getChildAt(1)).setChecked(true);
        waitFor(() -> shownIds(list).equals(List.of(103, 104)));
        assertEquals(List.of(103, 104), shownIds(list));
    }

    @Test
    public void favouritesCategoryShowsThePicturesKeptInPrefs() throws Exception {
        QuoteImage quote = new QuoteImage();
        quote.setId(105);
        quote.setP("quotes/q105.png");
        Prefs.getInstance(app).addFavourite(quote);
        Intent intent = new Intent(app, PictureQuotesListActivity.class).putExtra("MAIN_CATEGORY_NAME", "Favourites");
        MainActivity.imageSetInfo = null;
        PictureQuotesListActivity list = Robolectric.buildActivity(PictureQuotesListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(105), shownIds(list));
    }

    @Test
    public void offlineShowsNoInternetAndRetryLoadsOnceBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PictureQuotesListActivity list = openList(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.noInternetLayout.getVisibility());
        assertEquals(null, list.adapter);

        list.findViewById(R.id.bt_try_again).performClick();
        assertEquals(View.VISIBLE, list.noInternetLayout.getVisibility());

        shadowOf(connectivity).setDefaultNetworkActive(true);
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        list.findViewById(R.id.bt_try_again).performClick();
        waitFor(() -> list.adapter != null);
        assertEquals(6, list.adapter.getItemCount());
    }

    private DetailQuoteImageActivity openPager(int position) {
        MainActivity.selectedQuoteList = new ArrayList<>();
        for (int id = 101; id <= 103; id++) {
            QuoteImage quote = new QuoteImage();
            quote.setId(id);
            quote.setP("quotes/q" + id + ".png");
            MainActivity.selectedQuoteList.add(quote);
        }
        Intent intent = new Intent(app, DetailQuoteImageActivity.class).putExtra("STORY_POS", position);
        DetailQuoteImageActivity pager = Robolectric.buildActivity(DetailQuoteImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    @Test
    public void pagerWrapsAtBothEnds() {
        DetailQuoteImageActivity pager = openPager(0);
        assertEquals(3, pager.viewPager.getAdapter().getCount());
        pager.leftButton.performClick();
        assertEquals(2, pager.viewPager.getCurrentItem());
        assertEquals(2, pager.storyPos);
        pager.rightButton.performClick();
        assertEquals(0, pager.viewPager.getCurrentItem());
        pager.rightButton.performClick();
        assertEquals(1, pager.viewPager.getCurrentItem());
    }

    @Test
    public void pagerFavouriteTogglesInPrefsAlsoAfterAPageChange() {
        DetailQuoteImageActivity pager = openPager(0);
        Prefs prefs = Prefs.getInstance(app);
        pager.rightButton.performClick();
        pager.favouriteContainer.performClick();
        assertTrue(prefs.isFavourite(MainActivity.selectedQuoteList.get(1)));
        pager.leftButton.performClick();
        pager.rightButton.performClick();
        pager.favouriteContainer.performClick();
        assertFalse(prefs.isFavourite(MainActivity.selectedQuoteList.get(1)));
    }

    @Test
    public void pagerDownloadOpensThePictureInThePreview() throws Exception {
        DetailQuoteImageActivity pager = openPager(2);
        MainActivity.savedBannerBitmap = null;
        pager.downloadButton.performClick();
        waitFor(() -> MainActivity.savedBannerBitmap != null);
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(QuotePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("PICTURE_QUOTE", preview.getStringExtra("FROM"));
        assertNotNull(MainActivity.savedBannerBitmap);
        assertTrue(server.requests.contains("/images/quotes/q103.png"));
    }
}
