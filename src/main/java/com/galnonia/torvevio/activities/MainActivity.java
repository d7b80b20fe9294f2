package com.galnonia.torvevio.activities;

import android.graphics.Bitmap;
import android.os.Bundle;

import base.BaseActivity;

import com.galnonia.torvevio.models.Article;
import com.galnonia.torvevio.models.QuoteImage;
import com.galnonia.torvevio.models.UnsplashPhoto;

import java.util.ArrayList;

/**
 * The dashboard, and the holder of the state the screens hand on to each other.
 */
public class MainActivity extends BaseActivity {

    public static boolean showRateAppPrompt = false;
    public static int appLaunchCount = 0;
    public static ArrayList<QuoteImage> selectedQuoteList = new ArrayList<>();
    public static ArrayList promoAppList = null;
    public static ArrayList quotesList = null;
    public static ArrayList articleList = null;
    public static ArrayList savedArticleList = null;
    public static Article selectedArticle = null;
    public static ArrayList<UnsplashPhoto> cachedItems = new ArrayList<>();
    public static Bitmap savedBannerBitmap = null;
    public static Bitmap savedPictureBitmap = null;
    public static String savedCategoryName = "";
    public static String savedPictureSetName = "";
    public static String textColorHex = "";
    public static float textSizeSp = 0;
    public static int fontSizeSetting = 0;
    public static boolean isDarkTheme = false;
    public static String savedQuoteText = "";
    public static String savedStoryId = "";
    public static String imageSetInfo = null;
    public static CharSequence moreAppsLabel = "";
    public static boolean showBannerAd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The user has rated the app: the dashboard stops asking.
     */
    public static void onRated() {
        showRateAppPrompt = false;
    }

    /**
     * Loads the pending full-screen (interstitial) ad; AppState.showInterstitial shows it later.
     */
    public static void loadFullScreenAd(MainActivity activity) {
        app.quotes.AppState.loadInterstitial(activity);
    }

    /** The quotes of the dashboard slider. */
    public ArrayList<com.galnonia.torvevio.models.Quote> quoteList = new ArrayList<>();
    public com.google.firebase.analytics.FirebaseAnalytics analytics;
    /** The screen name the dashboard logs its events under. */
    public String analyticsBundle = getClass().getSimpleName();

    /**
     * A Storage download for the dashboard has ended (FailureHandler passes null when it failed);
     * the dashboard shows nothing from one yet.
     */
    public void handleDownloadResult(byte[] bytes) {
    }

    public void finishDownload(byte[] bytes) {
    }

    /** The root and the anchor of the dashboard's snackbars. */
    public android.view.View rootLayout;
    public android.view.View snackbarAnchor;

    /** The picture quotes from the Realtime Database, the row that shows them, and the favourites lookup. */
    public ArrayList<QuoteImage> imageQuotes = new ArrayList<>();
    public android.view.View imageSection;
    public app.quotes.Prefs quoteDatabase;

    /** The long quote text last downloaded for the dashboard. */
    public String longQuoteText;

    /**
     * A long quote's text has been downloaded; the dashboard has no view that shows it yet.
     */
    public void displayLongQuote(String text) {
    }

    /** The container of the more-apps tile, shown once its banner image has loaded. */
    public android.view.View adLayout;

    /** The last article document loaded: the next page of the articles list starts after it. */
    public static com.google.firebase.firestore.DocumentSnapshot pendingRequest = null;
    /** Shown while the first page of articles loads for the articles list. */
    public android.app.Dialog progressDialog;
}
