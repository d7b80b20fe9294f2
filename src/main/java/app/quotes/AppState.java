/*
 * Process-wide static state and helpers for ads: switches and thresholds, interstitial, banner and
 * native state, colour tables, and methods that load and show ads. loadInterstitial caches an
 * interstitial in interstitialAd through AdLoadListener, and showInterstitial uses it once
 * actionCounter passes actionThreshold. incrementActionCount, the reset methods,
 * onPageChangeComplete and save all raise that counter. Banners come from loadBanner or
 * loadAdaptiveBanner, which report visibility through BooleanResultListener. All fields are plain
 * unsynchronised statics shared by every caller.
 */
package app.quotes;

import app.actions.AdCallback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galnonia.torvevio.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import listeners.LeaderboardBannerClickListener;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AppState {

    /**
     * User actions counted since the last shown interstitial. showInterstitial shows an ad only
     * once this exceeds actionThreshold, and sets it back to 0 when it does.
     */
    public static int actionCounter = 0;

    public static JSONArray cachedBanners = null;

    public static int clickCount = 0;

    // --- Ad controls ---
    public static boolean interstitialEnabled = true;

    /**
     * loadBanner and loadAdaptiveBanner check this together with adsAllowed; if either is false,
     * the callback hears false and nothing loads.
     */
    public static boolean bannerEnabled = true;

    public static boolean nativeAdEnabled = false;

    /**
     * When true, loadInterstitialAsync returns without starting its background task.
     */
    public static boolean adsDisabledForSession = false;

    /**
     * Read by loadInterstitial, loadBanner, loadAdaptiveBanner and initialize; false stops each of
     * them from loading or starting ads.
     */
    public static boolean adsAllowed = true;

    /**
     * showInterstitial sets this to 50 just before showing an ad for a screen it will finish;
     * other calls leave the value unchanged.
     */
    public static int interstitialCooldown = 2500;

    public static int bannerRefreshSeconds = 180;

    public static int bannerHeightPx = 155;

    /**
     * actionCounter must be strictly greater, so with 12 the 13th counted action is the first that
     * allows an interstitial.
     */
    public static long actionThreshold = 12;

    public static long lastAdTime = 0;


    // === Interstitial Ad State ===
    public static boolean interstitialLoading = false;

    /**
     * The single cached interstitial. AdLoadListener sets it on load and clears it on failure;
     * FullScreenCallback clears it once the ad shows, fails to show or is dismissed.
     */
    public static InterstitialAd interstitialAd = null;

    /**
     * Consecutive load failures. A successful load resets this to 0, and showInterstitial stops
     * trying once it reaches 5.
     */
    public static int interstitialFailCount = 0;


    // === Banner / Leaderboard State ===
    public static AdView bannerAdView = null;

    /**
     * JSON objects with package and bannerUrl keys; showLeaderboardBanner picks one at random, and
     * a null or empty array shows nothing.
     */
    public static JSONArray bannerItems = null;

    public static boolean bannerLoading = false;

    public static boolean leaderboardEnabled = false;

    public static boolean leaderboardLoading = false;


    // === Native Ad State ===
    public static boolean nativeAdLoading = false;


    // === Fullscreen Ad Session Management ===
    public static boolean fullScreenShowing = false;

    public static boolean fullScreenPending = false;

    public static boolean adsPaused = false;


    public static String bookFileName = "lifequotes.book";


    public static String adUnitUrl = "";

    /**
     * Ad consent as stored under KEY_CAN_REQUEST_ADS; the splash reads it before initAds.
     */
    public static boolean canRequestAds = false;

    /**
     * initAds sets this before MobileAds.initialize, so any later call returns at once.
     */
    public static boolean sdkInitialized = false;

    /**
     * Set by AdCallback when a banner loads or fails.
     */
    public static boolean adVisible = false;

    public static boolean adsRemoved = false;

    public static boolean suppressSwipeHint = false;

    public static int downloadCount = 0;

    public static int imageLoadCount = 0;

    public static int activeLoads = 0;

    /**
     * Height in dp of the more-apps tile.
     */
    public static int moreAppsTileHeight = 100;

    public static String instagramHandle = "";

    public static final int[] iconIds = new int[]{
            2131099706,
            2131099707,
            2131099708,
            2131099709,
            2131099710,
            2131099711,
            2131099712,
            2131099713,
            2131099723
    };

    /**
     * Each entry is two hex colours joined by '@'.
     */
    public static String[] gradientPairsA = {
            "#FEB692@#EA5455", "#90F7EC@#32CCBC", "#FF96F9@#C32BAC",
            "#FCCF31@#F55555", "#fbb034@#ffdd00", "#81FBB8@#28C76F"
    };

    /**
     * Same format; each entry pairs a colour with itself.
     */
    public static String[] gradientPairsB = {
            "#4ebbc9@#4ebbc9", "#fa6059@#fa6059", "#659965@#659965",
            "#f2902e@#f2902e", "#bc6c9c@#bc6c9c", "#ffbb00@#ffbb00"
    };

    /**
     * Same '@'-joined format, two colours per entry.
     */
    public static final String[] colorPairs = {
            "#fdcd00@#26231c",
            "#1c1b21@#ffffff",
            "#3D155F@#DF678C",
            "#4831D4@#CCF381",
            "#317773@#E2D1F9",
            "#121c37@#ffa937",
            "#79bbca@#39324b",
            "#ffadb1@#202f34",
            "#373a3c@#e3b94d",
            "#e38285@#fbfdea",
            "#eebb2c@#6c2c4e",
            "#170e35@#94daef",
            "#dfcbbb@#d42e37"
    };

    /**
     * Five entries, all sharing the same second colour.
     */
    public static final String[] colorPairsLight = {
            "#efe5b4@#083054",
            "#b8d7e9@#083054",
            "#f5dbce@#083054",
            "#f5cdde@#083054",
            "#fde490@#083054",
    };

    /**
     * Runs base.AdsInitTask(context, 3) on a new single-thread executor, so the caller never
     * waits. shutdown lets the queued task finish and then frees the thread. Scheduling exceptions
     * are logged, not thrown.
     */
    public static void loadInterstitialAsync(Context context) {

        try {

            if (AppState.adsDisabledForSession)
                return;

            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new base.AdsInitTask(context, 3));
            executor.shutdown();
        } catch (Exception e) {

            Utils.logException(e);
        }
    }

    /**
     * Loads and caches an interstitial ad for later display.
     */
    public static void loadInterstitial(Activity activity) {

        try {

            if (!AppState.interstitialEnabled || !AppState.adsAllowed)
                return;

            // The flag blocks a second request while one is in flight; AdLoadListener clears it on
            // either outcome.
            if (AppState.interstitialLoading)
                return;

            AppState.interstitialLoading = true;

            final AdRequest adRequest = new AdRequest.Builder().build();

            String adUnitId = activity.getResources().getString(2131951789);


            // This completes asynchronously, and the result goes to AdLoadListener rather than
            // back to this method.
            InterstitialAd.load(activity, adUnitId, adRequest, new AdLoadListener(activity));


        } catch (Exception e) {

            Utils.logException(e);
        }
    }

    /**
     * Creates and loads a banner ad view; reports no visibility when banners are disabled.
     */
    public static void loadBanner(Activity activity, BooleanResultListener callback) {

        try {

            if (!AppState.bannerEnabled || !AppState.adsAllowed) {
                callback.onAdVisibilityChange(false);
                return;
            }

            // Destroys and replaces whatever view bannerAdView held before.
            if (AppState.bannerAdView != null) AppState.bannerAdView.destroy();
            AppState.bannerAdView = new AdView(activity);
            String bannerId = activity.getResources().getString(2131952057);
            AppState.bannerAdView.setAdUnitId(bannerId);
            // Fixed standard banner size, unlike loadAdaptiveBanner, which sizes from the screen.
            AppState.bannerAdView.setAdSize(AdSize.BANNER);

            final AdRequest adRequest = new AdRequest.Builder().build();
            AppState.bannerAdView.loadAd(adRequest);
            // Apart from the disabled case, this method never calls the callback itself; load
            // events go to AdCallback(7, callback).
            AppState.bannerAdView.setAdListener(new AdCallback(7, callback));


        } catch (Exception e) {

            Utils.logException(e);
        }
    }

    /**
     * Binds each asset of a loaded native ad to its view inside the NativeAdView, then registers
     * the ad and, for video media, attaches an AdEventListener.
     */
    public static void populateNativeAd(NativeAd nativeAd,
                                           NativeAdView adView) {

        // The layout must contain views with these IDs of the cast types (TextView,
        // MaterialButton, ImageView, RatingBar), or a cast below fails.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Missing text assets, rating and call to action use INVISIBLE, which keeps their layout
        // space so the card does not shift.
        if (nativeAd.getBody() == null) {

            adView.getBodyView().setVisibility(View.INVISIBLE);

        } else {

            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {

            adView.getCallToActionView().setVisibility(View.INVISIBLE);

        } else {

            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((MaterialButton) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        NativeAd.Image icon = nativeAd.getIcon();

        // A missing icon uses GONE instead, so its space collapses.
        if (icon == null) {

            adView.getIconView().setVisibility(View.GONE);

        } else {

            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {

            adView.getPriceView().setVisibility(View.INVISIBLE);

        } else {

            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {

            adView.getStoreView().setVisibility(View.INVISIBLE);

        } else {

            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {

            adView.getStarRatingView().setVisibility(View.INVISIBLE);

        } else {

            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());

            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {

            adView.getAdvertiserView().setVisibility(View.INVISIBLE);

        } else {

            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        MediaContent mediaContent = nativeAd.getMediaContent();
        VideoController vc = mediaContent == null ? null : mediaContent.getVideoController();

        if (nativeAd.getMediaContent() != null) {

            MediaContent mc = nativeAd.getMediaContent();

            // Lifecycle callbacks are attached only when the media holds video.
            if (mc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new AdEventListener());
            }
        }
    }

    /**
     * Puts adView alone into bannerContainer and loads it at a screen-dependent size. Disabled ads
     * report false to the callback, but no network or a null view or container return without
     * calling it. Any ad unit ID or ad size already on the view is kept, and only missing ones are
     * filled in. BannerAdListener receives the load events.
     */
    public static void loadAdaptiveBanner(AppCompatActivity activity,
                                          FrameLayout bannerContainer,
                                          AdView adView,
                                          BooleanResultListener callback) {

        try {

            if (!AppState.bannerEnabled || !AppState.adsAllowed) {
                callback.onAdVisibilityChange(false);
                return;
            }

            boolean hasInternet = Utils.isNetworkAvailable(activity);
            if (!hasInternet || adView == null || bannerContainer == null)
                return;

            if (adView.getAdUnitId() == null) {

                String defaultUnitId = activity.getString(2131951682);
                adView.setAdUnitId(defaultUnitId);
            }

            // Configure ad view
            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);

            final AdRequest adRequest = new AdRequest.Builder().build();

            // Determine correct ad size
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            // Physical size is pixels over dots per inch: 1080×2340 px at 400 dpi is 2.7 × 5.85
            // in, a diagonal of about 6.44 in, so the adaptive branch runs.
            float widthInches = metrics.widthPixels / metrics.xdpi;
            float heightInches = metrics.heightPixels / metrics.ydpi;
            double screenInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));

            AdSize adSize = null;

            // Screens of 7 in or more get LEADERBOARD. Smaller ones get a size built from the
            // width in dp.
            if (screenInches >= 7.0) {

                adSize = AdSize.LEADERBOARD;

            } else {

                try {

                    Display display1 = activity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display1.getMetrics(outMetrics);

                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;

                    // The container's laid-out width takes priority over the screen width, so a
                    // narrower container gets a narrower banner.
                    float adWidthPixels = bannerContainer.getWidth();

                    // If the ad hasn't been laid out, default to the full screen width
                    if (adWidthPixels == 0) {
                        adWidthPixels = widthPixels;
                    }

                    // Adaptive sizes take dp: 1080 px at density 2.625 gives 411 dp after
                    // truncation.
                    int adWidth = (int) (adWidthPixels / density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

                } catch (Exception e) {
                    Utils.logException(e);
                }
            }


            // If the adaptive size threw, adSize is still null here and nothing loads.
            if (adSize != null) {

                // A size already set on the view, such as one from XML, is left in place.
                if (adView.getAdSize() == null) {

                    adView.setAdSize(adSize);
                }

                adView.loadAd(adRequest);
                adView.setAdListener(new listeners.BannerAdListener(bannerContainer, callback));
            }
        } catch (Exception e) {

            Utils.logException(e);
        }
    }

    /**
     * Shows one randomly chosen entry from bannerItems in leaderboardLayout. The image loads
     * through Glide with disk caching off, the layout turns white and visible, and a tap goes to
     * LeaderboardBannerClickListener. It returns unchanged when the list is null or empty, the
     * layout is null, the entry lacks package or bannerUrl, or Utils.isBannerAllowed refuses.
     */
    public static void showLeaderboardBanner(Activity activity, FrameLayout leaderboardLayout,
                                             FirebaseAnalytics firebaseAnalytics) {

        try {

            JSONArray bannerList = AppState.bannerItems;
            if (bannerList == null)
                return;
            if (leaderboardLayout == null)
                return;
            if (bannerList.length() <= 0)
                return;

            // nextInt needs a positive bound, which the length check above guarantees.
            int randomIndex = new Random().nextInt(bannerList.length()); // returns 0 to length-1
            JSONObject bannerData = bannerList.getJSONObject(randomIndex);

            if (bannerData == null || !bannerData.has("package") || !bannerData.has("bannerUrl") ||
                    !Utils.isBannerAllowed(activity)) {

                return;
            }

            String bannerUrl = bannerData.getString("bannerUrl");
            String packageName = bannerData.getString("package");
            String fullUrl = Utils.getImageUrl(bannerUrl);

            // The short name is the text after the last dot, so "a.b.notes" gives "notes"; a name
            // with no dot is used whole.
            String[] parts = packageName.split("\\.");
            String name = parts[parts.length - 1];

            AppCompatImageView bannerImageView = new AppCompatImageView(activity, null);

            RequestBuilder<Drawable> glideRequest =
                    Glide.with(activity).load(fullUrl).diskCacheStrategy(DiskCacheStrategy.NONE);

            glideRequest.into(bannerImageView);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            leaderboardLayout.setBackgroundColor(Color.WHITE);

            // The image is added alongside any views already in the layout.
            leaderboardLayout.addView(bannerImageView, params2);
            leaderboardLayout.setVisibility(View.VISIBLE);

            bannerImageView.setOnClickListener(new LeaderboardBannerClickListener(activity, packageName, firebaseAnalytics, name));

            Utils.logEvent(firebaseAnalytics, "AdsManager", "LEADERBOARD_BANNER", name);

        } catch (Exception e) {

            Utils.logException(e);
        }
    }

    // ─────────────────────────────────────────────────────────────
    //  SHOW INTERSTITIAL
    // ─────────────────────────────────────────────────────────────

    public static void showInterstitial(Activity activity, boolean shouldFinishAfter) {

        // Checks, in order: enabled, counter above threshold, fewer than 5 failures, network,
        // cached ad. Any skip still finishes the activity when shouldFinishAfter is set, and so
        // does a shown ad.
        try {

            boolean shouldShowAd = false;

            try {

                // Strictly greater: with actionCounter 12 and threshold 12 nothing shows, while at
                // 13 the later checks run.
                shouldShowAd = AppState.interstitialEnabled &&
                        AppState.actionCounter > AppState.actionThreshold;

            } catch (Exception e) {
                Utils.logException(e);
            }
            if (!shouldShowAd || AppState.interstitialFailCount >= 5 ||
                    !AppState.interstitialEnabled) {

                if (shouldFinishAfter) {

                    activity.finish();
                }

                return;
            }

            if (!shouldShowAd || !Utils.isNetworkAvailable(activity)) {

                if (shouldFinishAfter)
                    activity.finish();

                return;
            }

            // With no cached ad, a load starts for the next call and this call shows nothing.
            if (AppState.interstitialAd == null) {

                loadInterstitial(activity);

                if (shouldFinishAfter)
                    activity.finish();

                return;
            }


            try {

                if (!AppState.interstitialEnabled) {

                    if (shouldFinishAfter)
                        activity.finish();

                    return;
                }

                AppState.interstitialCooldown = shouldFinishAfter ? 50 : AppState.interstitialCooldown;

                if (activity != null) {
                    // The counter restarts before showing, so another actionThreshold + 1 actions
                    // are needed before the next ad.
                    AppState.actionCounter = 0;
                    InterstitialAd ad = AppState.interstitialAd;
                    // FullScreenCallback clears interstitialAd once this ad shows, so a second
                    // call before a new load takes the load path.
                    ad.show(activity);
                }
                // The ad shows over the screen, which then leaves when it was asked to.
                if (shouldFinishAfter) {

                    activity.finish();
                }
            } catch (Exception e) {

                Utils.logException(e);
            }
        } catch (Exception e) {

            Utils.logException(e);
        }
    }

    /**
     * Each call counts one user action toward actionThreshold.
     */
    public static void incrementActionCount() {

        AppState.actionCounter = AppState.actionCounter + 1;
    }

    /**
     * Initialises the ads SDK once per process.
     */
    public static void initAds(Context context) {

        if (AppState.sdkInitialized)
            return;

        // The flag is set first, so a repeat call while initialisation runs returns at once.
        AppState.sdkInitialized = true;
        MobileAds.initialize(context);
    }

    // The screens call these where others call incrementActionCount (before a back-press
    // interstitial, after a page change, on a settings tap): each counts one user action.

    public static void resetAdTimer() {

        incrementActionCount();
    }

    public static void resetAds() {

        incrementActionCount();
    }

    public static void resetState() {

        incrementActionCount();
    }

    public static void onPageChangeComplete() {

        incrementActionCount();
    }

    // The ad view and flag the ad bottom sheet (AdFragment) shows.
    public static AdView adView = null;
    public static boolean adLoaded = false;
    /** Dashboard state: the action counter synced to the threshold, the saved pager position, the background update. */
    public static boolean syncActionCount = false;
    public static boolean restorePosition = false;
    public static int currentPosition = 0;
    public static long savedPosition = 0;
    public static boolean isUpdating = false;
    public static boolean isUpdated = false;

    /** Starts the ads for the dashboard (once allowed), then runs the completion. */
    public static void initialize(Activity activity, Object config, Object handler, Runnable done) {
        // Both adsAllowed and canRequestAds must be true. done runs synchronously on this thread
        // after initAds returns, whether or not ads started.
        if (adsAllowed && canRequestAds)
            initAds(activity);
        done.run();
    }

    // Remote config values (the native ad switches of the articles list, an article and the dashboard) and its ad preparation.
    public static boolean nativeArticlesAdsEnabled = false;
    public static boolean nativeAdsDashboard = false;
    public static boolean nativeAdsDetailArticle = false;
    public static long nativeAdsPercentage = 0;
    public static boolean notificationForceAdEnabled = false;
    public static boolean showExitDialog = false;
    public static boolean exitDialogEnabled = false;
    public static String exitDialogApp = "";
    public static JSONArray moreAppsTileApps = null;

    /**
     * Loads the dashboard banner; the callback hears whether it shows.
     */
    public static void prepareAds(com.galnonia.torvevio.activities.MainActivity activity, BooleanResultListener callback) {
        // Uses loadBanner's fixed BANNER size, so the dashboard does not go through the adaptive
        // sizing path.
        loadBanner(activity, callback);
    }

    /** How many articles the articles list shows between two native ads. */
    public static long nativeAdInterval = 5;
    /**
     * Counts one user action, like the reset methods.
     */
    public static void save() {

        incrementActionCount();
    }
}
