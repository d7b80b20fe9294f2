/*
 * Robolectric tests for the wallpaper chooser and the online photo search for both sources. The
 * tests run against a local ContentServer that starts once per class, and the
 * "torvevio.photos.host" property points the app at it. MainActivity.cachedItems is a static list
 * that the search fills and the tests read, so it is cleared before each test. The server's
 * recorded request paths show which queries and download pings were sent. Searches finish on other
 * threads, so the tests wait with PictureQuotesTest.waitFor.
 */
package com.galnonia.torvevio;

import static com.galnonia.torvevio.PictureQuotesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.OnlinePhotosListActivity;
import com.galnonia.torvevio.activities.WallpaperActivity;
import com.galnonia.torvevio.models.UnsplashPhoto;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.quotes.BackgroundUtils;
import app.quotes.Prefs;
import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoSearchTest {

    /**
     * One server for every test in the class; its recorded requests are not reset between tests.
     */
    private static ContentServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; url() gives the address in use.
        server = new ContentServer(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("torvevio.photos.host");
    }

    @Before
    public void pointAtServer() {
        System.setProperty("torvevio.photos.host", server.url());
        MainActivity.cachedItems.clear();
    }

    /**
     * RecyclerViews create view holders only after a measure and a layout. Without this pass,
     * findViewHolderForAdapterPosition returns null and scrollBy cannot reach the end of the list.
     */
    private static void layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 600);
    }

    /**
     * TYPE picks the source, "unsplash" or "pixabay". The method returns once the loading dialog
     * and the progress bar are gone and the server has seen a request.
     */
    private OnlinePhotosListActivity openSearch(String type) throws Exception {
        Intent intent = new Intent(app, OnlinePhotosListActivity.class).putExtra("TYPE", type);
        OnlinePhotosListActivity search = Robolectric.buildActivity(OnlinePhotosListActivity.class, intent).setup().get();
        waitFor(() -> !search.loadingDialog.isShowing() && search.progressBar.getVisibility() != View.VISIBLE
                && server.requests.size() > 0);
        return search;
    }

    /**
     * Waits until loading has stopped and at least one result has landed in cachedItems.
     */
    private static void search(OnlinePhotosListActivity search, String text) throws Exception {
        search.searchEditText.setText(text);
        search.findViewById(R.id.searchButton).performClick();
        waitFor(() -> !search.isLoading && !search.loadingDialog.isShowing() && !MainActivity.cachedItems.isEmpty());
    }

    @Test
    public void chooserReturnsABuiltInBackgroundAndOpensTheEnabledSources() {
        // Static source switches: Unsplash is on and Pixabay is off, so only the Pixabay button is
        // hidden. The chooser also lists 33 built-in backgrounds.
        BackgroundUtils.unsplashEnabled = true;
        BackgroundUtils.pixabayEnabled = false;
        WallpaperActivity chooser = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        assertEquals(View.VISIBLE, chooser.sourceButtonsLayout.getVisibility());
        assertEquals(View.GONE, chooser.pixabayButton.getVisibility());
        assertEquals(33, chooser.photosRecyclerView.getAdapter().getItemCount());

        chooser.unsplashButton.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(chooser).getNextStartedActivityForResult();
        // The Unsplash search opens for a result with request code 889. The returned online URL is
        // handed on in the chooser's own result together with position 98.
        assertEquals(889, opened.requestCode);
        assertEquals("unsplash", opened.intent.getStringExtra("TYPE"));
        shadowOf(chooser).receiveResult(opened.intent, Activity.RESULT_OK,
                new Intent().putExtra("ONLINE_IMAGE_URL", server.url() + "/images/photos/p1.png"));
        assertEquals(98, shadowOf(chooser).getResultIntent().getIntExtra("WALLPAPER_POSITION", 0));
        assertEquals(server.url() + "/images/photos/p1.png", shadowOf(chooser).getResultIntent().getStringExtra("ONLINE_IMAGE_URL"));

        // A fresh chooser: tapping built-in background 5 finishes at once with RESULT_OK and
        // position 5.
        WallpaperActivity again = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        layout(again.photosRecyclerView);
        again.photosRecyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(5, shadowOf(again).getResultIntent().getIntExtra("WALLPAPER_POSITION", 0));
    }

    @Test
    public void unsplashSearchShowsTheMatchingPortraitPhotosAndPagesOnScroll() throws Exception {
        OnlinePhotosListActivity search = openSearch("unsplash");
        assertFalse(MainActivity.cachedItems.isEmpty());
        // Before any search the first page is already loaded, 21 tag suggestions show and the info
        // text is visible.
        assertEquals(21, search.tagsRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.infoText.getVisibility());

        // The query reaches the server as query=love. Its 10 results end paging, and the clear
        // button that appears empties the search field.
        search(search, "love");
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("query=love")));
        assertEquals(10, MainActivity.cachedItems.size());
        assertTrue(search.isLastPage);
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());
        search.clearButton.performClick();
        assertEquals("", search.searchEditText.getText().toString());

        search(search, "backgrounds");
        // "backgrounds" returns 30 photos with paging still open. Scrolling to the end fetches
        // page 2, which brings the total to 40 and ends paging.
        assertEquals(30, MainActivity.cachedItems.size());
        assertFalse(search.isLastPage);
        layout(search.photoRecyclerView);
        search.photoRecyclerView.scrollBy(0, 100000);
        waitFor(() -> MainActivity.cachedItems.size() == 40 && !search.isLoading);
        assertEquals(2, search.currentPage);
        assertTrue(search.isLastPage);
    }

    @Test
    public void pixabaySearchEndsPagingOnAnEmptyPageAndDropsLandscapePhotos() throws Exception {
        OnlinePhotosListActivity search = openSearch("pixabay");
        // With Pixabay, reaching 40 photos after page 2 does not end paging; only page 3, which
        // adds nothing, sets isLastPage.
        search(search, "backgrounds");
        assertEquals(30, MainActivity.cachedItems.size());
        layout(search.photoRecyclerView);
        search.photoRecyclerView.scrollBy(0, 100000);
        waitFor(() -> MainActivity.cachedItems.size() == 40 && !search.isLoading);
        assertFalse(search.isLastPage);
        shadowOf(Looper.getMainLooper()).idle(); // the page is parsed off the main thread; its list update is posted
        layout(search.photoRecyclerView);
        search.photoRecyclerView.scrollBy(0, 100000);
        waitFor(() -> search.isLastPage && !search.isLoading);
        assertEquals(3, search.currentPage);
        assertEquals(40, MainActivity.cachedItems.size());

        // A page with two hits: "tall" is 600x900 and "wide" is 900x600. Parsing it directly with
        // status 200 keeps only the portrait one.
        String page = "{\"hits\":[{\"id\":\"1\",\"largeImageURL\":\"tall\",\"imageWidth\":600,\"imageHeight\":900},"
                + "{\"id\":\"2\",\"largeImageURL\":\"wide\",\"imageWidth\":900,\"imageHeight\":600}]}";
        MainActivity.cachedItems.clear();
        search.parseResponse(page, 200);
        assertEquals(1, MainActivity.cachedItems.size());
        assertEquals("tall", MainActivity.cachedItems.get(0).getUrl());
    }

    @Test
    public void aFailedLoadFallsBackToTheCachedFirstPage() throws Exception {
        openSearch("unsplash");
        // The first successful load stores the raw Unsplash response under
        // KEY_ONLINE_UNSPLASH_DATA.
        String cached = Prefs.getInstance(app).getString("KEY_ONLINE_UNSPLASH_DATA", "");
        assertTrue(cached.contains("\"results\""));
        int firstPage = MainActivity.cachedItems.size();

        MainActivity.cachedItems.clear();
        // Requests to the /offline path fail. The search then has to show the stored first page,
        // the same count as before, and stop paging.
        System.setProperty("torvevio.photos.host", server.url() + "/offline");
        OnlinePhotosListActivity search = openSearch("unsplash");
        assertEquals(firstPage, MainActivity.cachedItems.size());
        assertTrue(search.isLastPage);
    }

    @Test
    public void pickingAPhotoPingsUnsplashAndReturnsItsUrl() throws Exception {
        OnlinePhotosListActivity search = openSearch("unsplash");
        layout(search.photoRecyclerView);
        UnsplashPhoto photo = MainActivity.cachedItems.get(1);
        // The tap goes to the tag_photo view inside the item, not to the item itself.
        search.photoRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tag_photo).performClick();
        waitFor(search::isFinishing);
        assertEquals(photo.getUrl(), shadowOf(search).getResultIntent().getStringExtra("ONLINE_IMAGE_URL"));
        // Picking a photo also sends a request to /photos/<id>/download on the server, and the
        // result carries the photo's URL.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/photos/" + photo.getId() + "/download")));
    }
}
