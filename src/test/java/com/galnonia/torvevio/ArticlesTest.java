/*
 * Robolectric tests of the article screens: the paged list with its native ads, the dashboard's
 * Articles button, which waits for the first page before opening the list, and the reader with its
 * image, related articles, sharing, credits, more-apps tile and read-aloud. Each test builds
 * activities and drives the main looper by hand. @Before and @After reset the static state that
 * the activities share and that outlives a single test: MainActivity lists, AppState flags, page
 * size, CDN base and Prefs.instance. Image and content sources are pointed at a local
 * ContentServer or a temporary folder through system properties, and each test clears the property
 * it set.
 */
package com.galnonia.torvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.activities.ArticleSourceActivity;
import com.galnonia.torvevio.activities.ArticlesListActivity;
import com.galnonia.torvevio.activities.DetailArticleActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.models.Article;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.firestore.FirebaseFirestoreException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import app.quotes.AppState;
import app.quotes.BackgroundUtils;
import app.quotes.Prefs;
import app.quotes.Utils;
import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Kept so cdnBack can put the real CDN base back after noArticlesLoaded overrides it for every
     * test.
     */
    private final String cdn = BackgroundUtils.cdnBaseUrl;

    @Before
    public void noArticlesLoaded() {
        // Article images come from the CDN: here a closed port of this machine, so they fail at once.
        BackgroundUtils.cdnBaseUrl = "http://127.0.0.1:9/";
        // These statics outlive an activity and a test, so clearing them makes each test load its
        // article pages from scratch.
        MainActivity.articleList = null;
        MainActivity.savedArticleList = null;
        MainActivity.pendingRequest = null;
        // Ten articles per page; the dashboard test then sees remote config raise this to 12.
        BackgroundUtils.pageSize = 10;
        // Ads are switched on so the list mixes a native ad into its items, which the item counts
        // below depend on.
        AppState.adsAllowed = true;
        AppState.nativeArticlesAdsEnabled = true;
        AppState.nativeAdsDetailArticle = true;
        MainActivity.moreAppsTileLoaded = false;
    }

    @After
    public void cdnBack() {
        BackgroundUtils.cdnBaseUrl = cdn;
        // Dropping the Prefs singleton keeps preferences from one test out of the next.
        Prefs.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void scrollToEnd(RecyclerView list) {
        // The list gets an exact 480 by 800 size and is laid out so it has rows to scroll. A
        // 100000 pixel scroll then goes past any content to the last row, and idle runs the page
        // load that this posts.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        idle();
    }

    @Test
    public void listPagesWithAdsScrollsToTopAndOpensTheReader() {
        ArticlesListActivity activity = Robolectric.buildActivity(ArticlesListActivity.class).setup().get();
        idle();
        List items = activity.adapter.items;
        // First page: 10 articles plus one native ad at index 5 gives 11 items.
        assertEquals(11, items.size());
        assertEquals("Evening pages", ((Article) items.get(0)).getTitle());
        assertTrue(items.get(5) instanceof NativeAd);

        scrollToEnd(activity.recyclerView);
        // The second page brings the 4 remaining articles: 14 articles plus the one ad is 15
        // items, ending with id 1.
        assertEquals(15, items.size());
        assertEquals(14, MainActivity.articleList.size());
        assertEquals(1, ((Article) items.get(14)).getId());
        // Another scroll finds no more articles, so lastPage is set and the items stay at 15.
        scrollToEnd(activity.recyclerView);
        assertTrue(activity.lastPage);
        assertEquals(15, items.size());

        activity.findViewById(R.id.articles_scroll_top).performClick();
        idle();
        // Laid out again so findFirstVisibleItemPosition reflects the jump back to the top.
        activity.recyclerView.layout(0, 0, 480, 800);
        assertEquals(0, ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());

        // Adapter position 1 is the second article, id 13, since the ad only comes at index 5; the
        // tap stores it as selectedArticle and starts the reader.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(13, MainActivity.selectedArticle.getId());
        assertEquals(DetailArticleActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineListShowsRetryWhichLoadsOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline to the list.
        shadowOf(cm).setActiveNetworkInfo(null);
        ArticlesListActivity activity = Robolectric.buildActivity(ArticlesListActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());
        activity.findViewById(R.id.articles_retry).performClick();
        idle();
        // A retry while still offline loads nothing.
        assertEquals(0, activity.adapter.items.size());

        shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.articles_retry).performClick();
        idle();
        assertEquals(View.GONE, activity.noInternetLayout.getVisibility());
        // Back online, the same retry button loads the first page of 11 items and hides the
        // offline layout.
        assertEquals(11, activity.adapter.items.size());
    }

    @Test
    public void dashboardOpensTheListOnceItsFirstPageOfTheRemoteConfigSizeHasCome() throws Exception {
        MainActivity main = dashboard();
        // The dashboard's remote config has replaced the page size of 10 set in noArticlesLoaded.
        assertEquals(12, BackgroundUtils.pageSize);
        main.findViewById(R.id.articlesButton).performClick();
        // The dialog shows right after the tap and is gone once the looper has run the page load,
        // so the dashboard waits for its first page.
        assertTrue(main.progressDialog.isShowing());
        idle();
        assertFalse(main.progressDialog.isShowing());
        assertEquals(12, MainActivity.articleList.size());
        assertEquals("3", MainActivity.pendingRequest.getId());

        // The list is built from the intent the dashboard really started, so it begins with the
        // page the dashboard already loaded.
        ArticlesListActivity activity = Robolectric.buildActivity(ArticlesListActivity.class, listStarted()).setup().get();
        idle();
        assertEquals("Evening pages", ((Article) activity.adapter.items.get(0)).getTitle());
        scrollToEnd(activity.recyclerView);
        // Scrolling loads the last 2 of the 14 articles; articleList and savedArticleList then
        // both hold all 14.
        assertEquals(14, MainActivity.articleList.size());
        assertEquals(14, MainActivity.savedArticleList.size());
    }

    /** The dashboard of a fresh install that has the quote database. */
    private static MainActivity dashboard() throws Exception {
        // Cleared so the dashboard does not start with a Prefs object left by an earlier test.
        Prefs.instance = null;
        DashboardTest.databaseInPlace();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private Intent listStarted() {
        Intent list = shadowOf(app).getNextStartedActivity();
        // Passes over every started intent that is not for ArticlesListActivity, including intents
        // without a component.
        while (!ArticlesListActivity.class.getName().equals(list.getComponent() == null ? null : list.getComponent().getClassName())) {
            list = shadowOf(app).getNextStartedActivity();
        }
        return list;
    }

    @Test
    public void anEmptyCollectionEndsTheDashboardsWaitOnTheListsRetryView() throws Exception {
        // An empty collection still ends the dashboard's wait; the list then has no items and
        // shows its retry view.
        assertEquals(0, listOnItsRetryViewAfter("[]").adapter.items.size());
    }

    /** Articles from the dashboard over a collection with the given JSON: the list opens on its retry view. */
    private ArticlesListActivity listOnItsRetryViewAfter(String articlesJson) throws Exception {
        MainActivity main = dashboard();
        // The articles are read from firestore/articles.json under a temporary folder named by the
        // torvevio.content property. The property is cleared in finally so later tests read the
        // default content.
        File content = Files.createTempDirectory("content").toFile();
        new File(content, "firestore").mkdir();
        Files.write(new File(content, "firestore/articles.json").toPath(), articlesJson.getBytes());
        System.setProperty("torvevio.content", content.getPath());
        try {
            // Cleared so a later log check sees only entries from this tap.
            ShadowLog.clear();
            main.findViewById(R.id.articlesButton).performClick();
            idle();
            assertFalse(main.progressDialog.isShowing());
            ArticlesListActivity activity = Robolectric.buildActivity(ArticlesListActivity.class, listStarted()).setup().get();
            idle();
            assertEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());
            return activity;
        } finally {
            System.clearProperty("torvevio.content");
        }
    }

    private static Article article(long id, String content) {
        Article article = new Article();
        article.id = id;
        article.title = "Title " + id;
        article.content = content;
        // The trailing space lets the reader test check that the author line comes out trimmed.
        article.author = "Mara Lind ";
        article.imgSrc = "Placeholder art";
        article.src = "https://articles.example/" + id;
        // imgPath is relative; for id 2 the reader requests /images/photos/p2.png under the images
        // base.
        article.imgPath = "photos/p" + id + ".png";
        return article;
    }

    private DetailArticleActivity openReader(String content) {
        MainActivity.articleList = new ArrayList();
        for (int id = 1; id <= 4; id++) {
            MainActivity.articleList.add(article(id, "<p>Body " + id + "</p>"));
        }
        // The selected article, id 2, replaces index 1 so the list holds it exactly once, and the
        // reader must leave it out of the related ones.
        MainActivity.selectedArticle = article(2, content);
        MainActivity.articleList.set(1, MainActivity.selectedArticle);
        DetailArticleActivity activity = Robolectric.buildActivity(DetailArticleActivity.class).setup().get();
        // The reader fills its views after Utils.LOAD_DELAY, so the clock moves 10 ms past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Utils.LOAD_DELAY + 10));
        return activity;
    }

    @Test
    public void readerShowsTheArticleItsImageAndRelatedOnesWithoutItself() throws Exception {
        ContentServer server = new ContentServer(0);
        System.setProperty("torvevio.images.base", server.url() + "/images/");
        DetailArticleActivity activity;
        try {
            activity = openReader("<p>Small <b>steps</b> add up.</p>");
            // The image loads off the main thread, so the test polls until a bitmap is set.
            PictureQuotesTest.waitFor(() -> activity.ivArticleImage.getDrawable() instanceof BitmapDrawable);
            assertTrue(server.requests.contains("/images/photos/p2.png"));
        } finally {
            server.stop();
            System.clearProperty("torvevio.images.base");
        }
        assertEquals("Title 2", activity.tvTitle.getText().toString());
        assertEquals("By Mara Lind", activity.tvAuthor.getText().toString());
        assertEquals("Image by Placeholder art", activity.tvImageCredit.getText().toString());
        String html = shadowOf(activity.webViewContent).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>Small <b>steps</b> add up.</p>"));
        // Four articles minus the open one leaves 3 related.
        assertEquals(3, activity.articleAdapter.getItemCount());
        for (Object related : activity.articles) {
            assertTrue(((Article) related).getId() != 2);
        }

        activity.rvArticlesList.measure(0, 0);
        activity.rvArticlesList.layout(0, 0, 480, 1000);
        Article tapped = (Article) activity.articles.get(0);
        // Tapping a related article reloads the reader with it after the same delay.
        activity.rvArticlesList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Utils.LOAD_DELAY + 10));
        assertEquals(tapped.getTitle(), activity.tvTitle.getText().toString());
    }

    @Test
    public void readerSharesShowsTheDisclaimerAndOpensTheSourceFromTheCredits() {
        DetailArticleActivity activity = openReader("<p>Text</p>");
        activity.ibSource.performClick();
        // The source button starts a chooser; the intent inside EXTRA_INTENT carries the article's
        // source URL as its text.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://articles.example/2", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.tvReadAloud.performClick();
        // Read aloud first shows the disclaimer view, tvAd2.
        assertEquals(View.VISIBLE, activity.tvAd2.getVisibility());

        activity.tvOpenSource.performClick();
        Dialog credits = ShadowDialog.getLatestDialog();
        assertEquals("Author: Mara Lind", ((android.widget.TextView) credits.findViewById(R.id.dialog_credit_text)).getText().toString());
        credits.findViewById(R.id.dialog_credit_link).performClick();
        Intent source = shadowOf(app).getNextStartedActivity();
        assertEquals("https://articles.example/2", source.getStringExtra("SOURCE_URL"));

        ArticleSourceActivity page = Robolectric.buildActivity(ArticleSourceActivity.class, source).setup().get();
        assertEquals("Title 2", page.getTitle().toString());
        // ArticleSourceActivity places a WebView as the first child of its content view and loads
        // the source URL into it.
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://articles.example/2", shadowOf(web).getLastLoadedUrl());

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        // The settings menu item opens the system text-to-speech settings.
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void readerShowsTheMoreAppsTileAndATapOpensTheStorePage() throws Exception {
        // As remote config leaves them after MORE_APPS_TILE_INFO.
        MainActivity.moreAppsTileLoaded = true;
        MainActivity.moreAppsTileTitle = "More apps";
        // bannerUrl is relative to the images base, so the reader fetches
        // /images/banners/notes.png from the local server.
        AppState.moreAppsTileApps = new JSONArray("[{\"package\":\"com.example.sample.notes\",\"bannerUrl\":\"banners/notes.png\"}]");
        ContentServer server = new ContentServer(0);
        System.setProperty("torvevio.images.base", server.url() + "/images/");
        DetailArticleActivity activity;
        try {
            activity = openReader("<p>Text</p>");
            PictureQuotesTest.waitFor(() -> activity.horizontalAdContainer.getVisibility() == View.VISIBLE);
            assertTrue(server.requests.contains("/images/banners/notes.png"));
        } finally {
            server.stop();
            System.clearProperty("torvevio.images.base");
        }
        assertEquals("More apps", ((TextView) activity.findViewById(R.id.tv_app_summary)).getText().toString());
        activity.findViewById(R.id.iv_app_icon).performClick();
        // The tile's tap opens the market page of the package named in the JSON.
        assertEquals("market://details?id=com.example.sample.notes", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void readAloudSpeaksTitleAndTextInPiecesTheEngineAccepts() {
        // 1000 repetitions of "word " give 5000 characters, more than one utterance may hold.
        String longText = "word ".repeat(1000);
        DetailArticleActivity activity = openReader("<p>" + longText + "</p>");
        // The first tap creates the engine; the second, after the looper has run, speaks.
        activity.ibFav.performClick();
        idle();
        assertNotNull(activity.tts);
        activity.ibFav.performClick();
        ShadowTextToSpeech speech = shadowOf(activity.tts);
        List<String> spoken = speech.getSpokenTextList();
        // getMaxSpeechInputLength is 4000, so each piece holds at most 3999 characters. The title,
        // separator and 5000 characters of text need exactly 2 pieces, the first filled to 3999.
        int max = TextToSpeech.getMaxSpeechInputLength() - 1;
        assertEquals(2, spoken.size());
        assertEquals(max, spoken.get(0).length());
        assertTrue(spoken.get(0).startsWith("Title 2..... word"));
        // Joined, the pieces give back the full text, so the split neither drops nor adds
        // characters.
        assertEquals(activity.title + "..... " + activity.content, String.join("", spoken));

        // A third tap stops the speech.
        activity.ibFav.performClick();
        assertTrue(speech.isStopped());
    }

    @Test
    public void aRelatedArticleWithoutCreditsHidesTheLastOnesCredits() {
        DetailArticleActivity activity = openReader("<p>Text</p>");
        assertEquals(View.VISIBLE, activity.ibSource.getVisibility());
        Article bare = (Article) activity.articles.get(0);
        // An empty author and source and a null image credit make a related article without
        // credits.
        bare.author = "";
        bare.imgSrc = null;
        bare.src = "";
        activity.rvArticlesList.measure(0, 0);
        activity.rvArticlesList.layout(0, 0, 480, 1000);
        activity.rvArticlesList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(bare.getTitle(), activity.tvTitle.getText().toString());
        // Each credit view must be cleared or hidden, not left showing the previous article's
        // values.
        assertEquals(View.GONE, activity.tvAuthor.getVisibility());
        assertEquals("", activity.tvImageCredit.getText().toString());
        assertEquals("", activity.tvOpenSource.getText().toString());
        assertEquals(View.GONE, activity.ibSource.getVisibility());
    }

    @Test
    public void aFailedFirstPageIsLoggedAndEndsTheDashboardsWaitOnTheListsRetryView() throws Exception {
        // Text that is not JSON makes the first page fail; the dashboard still stops waiting and
        // opens the list on its retry view.
        listOnItsRetryViewAfter("not json");
        assertTrue(ShadowLog.getLogsForTag(Utils.TAG).stream().anyMatch(log -> log.throwable instanceof FirebaseFirestoreException));
    }

    @Test
    public void readAloudWithoutAConfigurationLocaleNamesTheDefaultLanguageTheEngineLacks() {
        DetailArticleActivity activity = openReader("<p>Text</p>");
        Configuration configuration = app.getResources().getConfiguration();
        Locale locale = configuration.locale;
        // A null configuration locale makes the reader fall back to the default locale; it is
        // restored in finally so later tests keep theirs.
        configuration.locale = null;
        try {
            activity.ibFav.performClick();
            // The engine is ready but has no speech data for any language.
            shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        } finally {
            configuration.locale = locale;
        }
        // With no speech data, ttsSupported is false and the engine keeps Locale.getDefault() as
        // its language.
        assertFalse(activity.ttsSupported);
        assertEquals(Locale.getDefault(), shadowOf(activity.tts).getCurrentLanguage());
        idle();
        // The message names the default locale's display name.
        assertTrue(DashboardTest.shows(activity.getWindow().getDecorView(), "Sorry, no text-to-speech language available (" + Locale.getDefault().getDisplayName() + ")"));
    }
}
