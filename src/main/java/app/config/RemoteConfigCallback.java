/*
 * Handles a finished task in one of three ways chosen by type: types 0 and 1 drop the finished
 * CompletionSource held in second from a collection reached through first. Any other type reads
 * Firebase Remote Config values from second and applies them to the MainActivity held in first.
 * That path copies flags and limits into static fields of AppState, BackgroundUtils and
 * MainActivity and into the activity's prefs. It then hides or starts ads, picks a picture set,
 * and parses JSON strings for the banner, the more-apps tile and the exit dialog. It ends by
 * running MainStartupTask on the activity.
 */
package app.config;

import app.torvevio.core.DispatchWrapper;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.measurement.R1_2;
import com.galnonia.torvevio.activities.MainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import app.quotes.AppState;
import app.quotes.BackgroundUtils;
import app.quotes.Utils;
import app.registry.SourceRegistry;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import app.tasks.CompletionSource;
import app.text.StringJoin;

public final class RemoteConfigCallback implements OnCompleteListener {
    /**
     * Selects the branch in onComplete: 0, 1, or any other value for the config path.
     */
    public final int type;
    /**
     * Owner of the collection for types 0 and 1; the MainActivity for the config path.
     */
    public final Object first;
    /**
     * The CompletionSource to remove for types 0 and 1; the FirebaseRemoteConfig for the config
     * path.
     */
    public final Object second;

    /**
     * Arguments come in the order first, type, second, which differs from the field order.
     */
    public RemoteConfigCallback(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * The task result is read only on the config path, and only when the task succeeded.
     */
    @Override
    public final void onComplete(Task result) {
        switch (this.type) {
            // Type 0 casts field B of first to a Map and removes the source from it, with no lock
            // held.
            case 0:
                ((Map) ((R1_2) this.first).B).remove((CompletionSource) this.second);
                return;
            // Type 1 removes the source while holding registry.lock, so the removal cannot
            // interleave with other code that synchronizes on the same lock object.
            case 1:
                SourceRegistry registry = (SourceRegistry) this.first;
                CompletionSource source = (CompletionSource) this.second;
                synchronized (registry.lock) {
                    registry.sources.remove(source);
                }
                return;
            // Every type other than 0 or 1 takes this path, negative values included.
            default:
                // Applies the fetched remote config values to the activity and the shared state
                if (result.isSuccessful()) {
                    Boolean bool = (Boolean) result.getResult();
                    // getClass() throws NullPointerException when a successful task carried no
                    // Boolean, which leaves onComplete before any value is applied and before the
                    // startup step.
                    bool.getClass();
                    FirebaseRemoteConfig settings = (FirebaseRemoteConfig) this.second;
                    // These values are read into locals first and copied into AppState further
                    // down, after the activity and BackgroundUtils fields that are set directly.
                    boolean admobEnabled = settings.getBoolean("ADMOB_ENABLED");
                    boolean interstitialEnabled = settings.getBoolean("INTERSTITIAL_ADS_ENABLED");
                    settings.getBoolean("REWARDED_ADS_ENABLED");
                    boolean nativeArticlesEnabled = settings.getBoolean("NATIVE_ARTICLES_ADS_ENABLED");
                    long nativeAdsPercentage = settings.getLong("NATIVE_ADS_PERCENTAGE");
                    boolean nativeAdsDashboard = settings.getBoolean("NATIVE_ADS_DASHBOARD");
                    boolean nativeAdsDetail = settings.getBoolean("NATIVE_ADS_DETAIL_ARTICLE");
                    long interstitialCount = settings.getLong("INTERSTITIAL_ADS_COUNT");
                    MainActivity mainActivity = (MainActivity) this.first;
                    mainActivity.moreAppsAlertEnabled = settings.getBoolean("MORE_APPS_ALERT_ENABLED");
                    mainActivity.ratingEnabled = settings.getBoolean("DASHBOARD_RATING_LAYOUT_SHOW");
                    settings.getLong("VIDEO_COUNT");
                    settings.getString("PUBLISHER_NAME");
                    settings.getLong("REWARDED_ADS_COUNT");
                    String picArray = settings.getString("PIC_ARRAY_NEW");
                    String instaPage = settings.getString("INSTA_PAGE");
                    String pendingImageTime = settings.getString("PENDING_IMAGE_NOT_TIME");
                    String pendingArticleTime = settings.getString("PENDING_ARTICLE_NOT_TIME");
                    String pendingTextTime = settings.getString("PENDING_TEXT_NOT_TIME");
                    // These BackgroundUtils switches are overwritten on every successful fetch,
                    // unlike several string settings below that keep their old value when the
                    // config gives an empty string.
                    BackgroundUtils.unsplashEnabled = settings.getBoolean("UNSPLASH");
                    BackgroundUtils.pixabayEnabled = settings.getBoolean("PIXABAY");
                    String todayQuoteBgId = settings.getString("TODAY_QUOTE_BG_ID");
                    String todayImageQuoteBgId = settings.getString("TODAY_IMAGE_QUOTE_BG_ID");
                    String leaderboardBanner = settings.getString("LEADERBOARD_BANNER");
                    long articlesLoadLimit = settings.getLong("ARTICLES_LOAD_LIMIT");
                    mainActivity.imageQuotesLoadLimit = settings.getLong("DASHBOARD_IMAGE_QUOTES_LOAD_LIMIT");
                    String articleTags = settings.getString("ARTICLES_TAGS");
                    boolean forceAdEnabled = settings.getBoolean("NOTIFICATION_FORCE_AD_ENABLED");
                    String moreAppsTileInfo = settings.getString("MORE_APPS_TILE_INFO");
                    String exitDialogAppsInfo = settings.getString("EXIT_DIALOG_APPS_INFO");
                    String categoryTags = settings.getString("CATEGORY_TAGS");
                    String articleBounds = settings.getString("ARTICLE_DASHBOARD_IN_OUT_BOUNDS");
                    MainActivity.headerIconAnimationIds = settings.getString("SHOW_HEADER_ICONS_ANIMATION_IDS");
                    BackgroundUtils.ratingEnabled = settings.getBoolean("INAPP_REVIEW_ENABLED");
                    long contentRating = settings.getLong("CONTENT_RATING");
                    BackgroundUtils.randomServerEnabled = settings.getBoolean("RANDOM_SERVER_ENABLED");
                    BackgroundUtils.randomNotServerEnabled = settings.getBoolean("RANDOM_NOT_SERVER_ENABLED");
                    BackgroundUtils.cdnEnabled = settings.getBoolean("CDN_ENABLED");
                    // The ad settings read above land in AppState here; actionThreshold takes
                    // INTERSTITIAL_ADS_COUNT.
                    AppState.adsAllowed = admobEnabled;
                    AppState.interstitialEnabled = interstitialEnabled;
                    AppState.nativeArticlesAdsEnabled = nativeArticlesEnabled;
                    AppState.nativeAdsDashboard = nativeAdsDashboard;
                    AppState.nativeAdsDetailArticle = nativeAdsDetail;
                    AppState.nativeAdsPercentage = nativeAdsPercentage;
                    AppState.actionThreshold = interstitialCount;
                    AppState.notificationForceAdEnabled = forceAdEnabled;
                    BackgroundUtils.imageSizeSpec = articleBounds;
                    // A zero or negative ARTICLES_LOAD_LIMIT keeps the current pageSize; a value
                    // of 20 sets it to 20.
                    if (articlesLoadLimit > 0) {
                        BackgroundUtils.pageSize = (int) articlesLoadLimit;
                    }
                    // An empty string counts as unset, so instagramHandle and pictureSets keep
                    // whatever they held before.
                    if (!instaPage.isEmpty()) {
                        AppState.instagramHandle = instaPage;
                    }
                    if (!picArray.isEmpty()) {
                        BackgroundUtils.pictureSets = picArray;
                    }
                    // Both background ids are saved even when empty, replacing any stored id.
                    mainActivity.prefs.putString("KEY_TODAY_QUOTE_BG_ID", todayQuoteBgId);
                    mainActivity.prefs.putString("KEY_TODAY_IMAGE_QUOTE_BG_ID", todayImageQuoteBgId);
                    // Article tags split on bare commas, so "a, b" yields "a" and " b" with its
                    // leading space, and trailing empty entries are dropped.
                    if (!articleTags.isEmpty()) {
                        MainActivity.articleTags = articleTags.split(",");
                    }
                    // Category tags are trimmed, then split on commas together with any
                    // surrounding whitespace, so " love , life,hope " yields love, life and hope.
                    if (!categoryTags.isEmpty()) {
                        MainActivity.categoryTags = categoryTags.trim().split("\\s*,\\s*");
                    }
                    // Each pending notification time is stored only when it is non-empty, so an
                    // empty value keeps the time saved earlier.
                    if (!pendingImageTime.isEmpty()) {
                        mainActivity.prefs.putString("KEY_PENDING_IMAGE_NOT_TIME", pendingImageTime);
                    }
                    if (!pendingArticleTime.isEmpty()) {
                        mainActivity.prefs.putString("KEY_PENDING_ARTICLE_NOT_TIME", pendingArticleTime);
                    }
                    if (!pendingTextTime.isEmpty()) {
                        mainActivity.prefs.putString("KEY_PENDING_TEXT_NOT_TIME", pendingTextTime);
                    }
                    // Only a positive CONTENT_RATING replaces maxContentRating; the app filters below
                    // compare against it.
                    if (contentRating > 0) {
                        BackgroundUtils.maxContentRating = (int) contentRating;
                    }
                    // With ads off, the banner view is hidden and destroyed, and the container is
                    // emptied and set to null, so later code sees no container.
                    if (!admobEnabled) {
                        View view = mainActivity.adView;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                            mainActivity.adView.destroy();
                        }
                        ViewGroup viewGroup = mainActivity.adContainer;
                        if (viewGroup != null) {
                            viewGroup.removeAllViews();
                            mainActivity.adContainer = null;
                        }
                    }
                    // adsInitialized guards initAds, so a later fetch that also has ads on does
                    // not start them a second time.
                    if (admobEnabled && !mainActivity.adsInitialized) {
                        mainActivity.adsInitialized = true;
                        mainActivity.initAds();
                    }
                    // These three flags are written to prefs with their current values, true or
                    // false, on every successful fetch.
                    mainActivity.prefs.putBoolean("KEY_AD_ENABLED", admobEnabled);
                    mainActivity.prefs.putBoolean("KEY_RANDOM_NOT_SERVER_ENABLED", BackgroundUtils.randomNotServerEnabled);
                    mainActivity.prefs.putBoolean("KEY_CDN_ENABLED", BackgroundUtils.cdnEnabled);
                    // With the CDN on, cdnPath takes cdnPrefix and both base URLs are built from
                    // the same fixed host pattern with that prefix in the middle. With it off, the
                    // URLs keep their earlier values.
                    if (BackgroundUtils.cdnEnabled) {
                        BackgroundUtils.cdnPath = BackgroundUtils.cdnEnabled ? BackgroundUtils.cdnPrefix : "";
                        BackgroundUtils.cdnBaseUrl = StringJoin.concat(new StringBuilder("https://assets.sfo2."), BackgroundUtils.cdnPath, "cdn.example/");
                        BackgroundUtils.cdnBaseUrlAlt = StringJoin.concat(new StringBuilder("https://assets.sfo2."), BackgroundUtils.cdnPath, "cdn.example/");
                    }
                    // This runs after the CDN block, so when both flags are on, the alternate URL
                    // ends up as the resolved server URL rather than the CDN one.
                    if (BackgroundUtils.randomServerEnabled) {
                        // resolveBaseUrl is called with an empty string; its result is also turned
                        // into a serve label for the analytics event.
                        String serverUrl = Utils.resolveBaseUrl("");
                        BackgroundUtils.cdnBaseUrlAlt = serverUrl;
                        // A failure while logging the chosen server is caught, so the rest of the
                        // config still applies.
                        try {
                            Utils.logEvent(mainActivity.analytics, mainActivity.screenClassName, "SERVE_CENTER", Utils.getServeLabel(serverUrl));
                        } catch (Exception e) {
                            Utils.logException(e);
                        }
                    }
                    // The default of "quotes" gives the event below a value even if the list
                    // cannot be read.
                    String pictureSet = "quotes";
                    try {
                        // The -1 limit keeps trailing empty entries, so "a,b," gives three sets,
                        // the last being empty; an empty set is never picked.
                        List sets = Arrays.asList(BackgroundUtils.pictureSets.split(",", -1));
                        String currentSet = mainActivity.prefs.getString("KEY_PICTURE_QUOTE_SET", "quotes");
                        // Shuffling makes the choice random: with sets a, b and c and a current
                        // set of b, whichever of a or c comes first in shuffled order is saved.
                        Collections.shuffle(sets);
                        // Pick a picture set different from the one used last time
                        for (int i = 0; i < sets.size(); i++) {
                            // If every non-empty set equals the current one, the loop ends without
                            // saving, and pictureSet holds the last entry tried, which is what
                            // gets logged.
                            pictureSet = ((String) sets.get(i)).trim();
                            if (!pictureSet.isEmpty() && !currentSet.equals(pictureSet)) {
                                mainActivity.prefs.putString("KEY_PICTURE_QUOTE_SET", pictureSet);
                                break;
                            }
                        }
                        Utils.logEvent(mainActivity.analytics, mainActivity.screenClassName, "IMAGE_SET", pictureSet);
                    } catch (Exception e2) {
                        Utils.logException(e2);
                    }
                    // Image quotes load only when DASHBOARD_IMAGE_QUOTES_LOAD_LIMIT is positive.
                    if (mainActivity.imageQuotesLoadLimit > 0) {
                        mainActivity.loadImageQuotes();
                    }
                    // The ScreenTask runs on its own single thread. Calling shutdown right after
                    // lets that one task finish but accepts no more, so the thread ends when the
                    // task does and this method does not wait for it.
                    ExecutorService tileExecutor = Executors.newSingleThreadExecutor();
                    tileExecutor.execute(new tasks.ScreenTask(4, this));
                    tileExecutor.shutdown();
                    // Any parse error in the banner JSON is caught by the outer handler, which
                    // leaves the banner fields that were not yet assigned at their earlier values.
                    try {
                        if (!leaderboardBanner.isEmpty()) {
                            JSONObject bannerConfig = new JSONObject(leaderboardBanner);
                            // Nothing about the banner changes unless enabled is present and true.
                            if (bannerConfig.has("enabled") && bannerConfig.getBoolean("enabled")) {
                                if (bannerConfig.has("dpHeight")) {
                                    // dp converts to pixels as densityDpi / 160 * dpHeight,
                                    // truncated to int; at 480 dpi a 50 dp banner is 3.0 * 50 =
                                    // 150 px.
                                    float dpHeight = bannerConfig.getInt("dpHeight");
                                    AppState.bannerHeightPx = (int) (mainActivity.getResources().getDisplayMetrics().densityDpi / 160.0f * dpHeight);
                                }
                                if (bannerConfig.has("apps")) {
                                    JSONArray bannerApps = bannerConfig.getJSONArray("apps");
                                    if (bannerApps != null && bannerApps.length() > 0) {
                                        JSONArray filteredBannerApps = new JSONArray();
                                        for (int i3 = 0; i3 < bannerApps.length(); i3++) {
                                            JSONObject app = bannerApps.getJSONObject(i3);
                                            // getString throws when an entry has no package. That
                                            // call sits outside the inner try, so the exception
                                            // aborts the whole banner list and bannerItems is not
                                            // replaced.
                                            String packageName = app.getString("package");
                                            // A missing contentRating defaults to
                                            // Integer.MAX_VALUE, so such an entry passes only if
                                            // maxContentRating is also Integer.MAX_VALUE.
                                            int rating = app.optInt("contentRating", Integer.MAX_VALUE);
                                            try {
                                                // This app's own package is always left out, as is
                                                // any app whose contentRating is above maxContentRating.
                                                if (!"com.galnonia.torvevio".equals(packageName) && rating <= BackgroundUtils.maxContentRating) {
                                                    filteredBannerApps.put(app);
                                                    app.toString();
                                                }
                                            } catch (Exception e3) {
                                                Utils.logException(e3);
                                            }
                                        }
                                        // bannerItems is replaced even when filtering removed
                                        // every app, leaving an empty array; it stays untouched
                                        // only when apps is absent or empty.
                                        AppState.bannerItems = filteredBannerApps;
                                    }
                                }
                            }
                        }
                    } catch (Exception e4) {
                        Utils.logException(e4);
                    }
                    // The more-apps tile JSON follows the same pattern: only an enabled config
                    // changes anything, and height and title are optional.
                    try {
                        if (!moreAppsTileInfo.isEmpty()) {
                            JSONObject tileConfig = new JSONObject(moreAppsTileInfo);
                            if (tileConfig.has("enabled") && tileConfig.getBoolean("enabled")) {
                                if (tileConfig.has("height")) {
                                    AppState.moreAppsTileHeight = tileConfig.getInt("height");
                                }
                                if (tileConfig.has("title")) {
                                    MainActivity.moreAppsTileTitle = tileConfig.getString("title");
                                }
                                if (tileConfig.has("apps")) {
                                    JSONArray tileApps = tileConfig.getJSONArray("apps");
                                    if (tileApps != null && tileApps.length() > 0) {
                                        JSONArray filteredTileApps = new JSONArray();
                                        for (int i5 = 0; i5 < tileApps.length(); i5++) {
                                            JSONObject app = tileApps.getJSONObject(i5);
                                            String packageName = app.getString("package");
                                            int rating = app.optInt("contentRating", Integer.MAX_VALUE);
                                            try {
                                                if (!"com.galnonia.torvevio".equals(packageName) && rating <= BackgroundUtils.maxContentRating) {
                                                    filteredTileApps.put(app);
                                                    app.toString();
                                                }
                                            } catch (Exception e5) {
                                                Utils.logException(e5);
                                            }
                                        }
                                        // As with the banner, a list with every app filtered out
                                        // still replaces moreAppsTileApps, with an empty array.
                                        AppState.moreAppsTileApps = filteredTileApps;
                                    }
                                }
                                // moreAppsTileLoaded is set once the config is enabled, whether or
                                // not any apps were given; a parse error earlier in the block
                                // skips it.
                                MainActivity.moreAppsTileLoaded = true;
                            }
                        }
                    } catch (Exception e6) {
                        Utils.logException(e6);
                    }
                    try {
                        if (!exitDialogAppsInfo.isEmpty()) {
                            JSONObject exitConfig = new JSONObject(exitDialogAppsInfo);
                            // enabled and show both default to false when the exit JSON leaves
                            // them out.
                            boolean enabled = exitConfig.has("enabled") ? exitConfig.getBoolean("enabled") : false;
                            boolean show = exitConfig.has("show") ? exitConfig.getBoolean("show") : false;
                            if (exitConfig.has("height")) {
                                exitConfig.getInt("height");
                            }
                            if (exitConfig.has("title")) {
                                MainActivity.exitDialogTitle = exitConfig.getString("title");
                            }
                            if (exitConfig.has("apps")) {
                                JSONArray exitApps = exitConfig.getJSONArray("apps");
                                if (exitApps != null && exitApps.length() > 0) {
                                    JSONArray filteredExitApps = new JSONArray();
                                    for (int i7 = 0; i7 < exitApps.length(); i7++) {
                                        JSONObject app = exitApps.getJSONObject(i7);
                                        String packageName = app.getString("package");
                                        // An app with no contentRating is left out.
                                        int rating = app.optInt("contentRating", Integer.MAX_VALUE);
                                        try {
                                            if (!"com.galnonia.torvevio".equals(packageName) && rating <= BackgroundUtils.maxContentRating) {
                                                filteredExitApps.put(app);
                                            }
                                        } catch (Exception e7) {
                                            Utils.logException(e7);
                                        }
                                    }
                                    if (filteredExitApps.length() > 0) {
                                        // One qualifying app is chosen uniformly at random and
                                        // stored as JSON text; with three apps, nextInt(3) returns
                                        // 0, 1 or 2.
                                        JSONObject chosenApp = filteredExitApps.getJSONObject(new Random().nextInt(filteredExitApps.length()));
                                        AppState.exitDialogApp = chosenApp.toString();
                                        chosenApp.toString();
                                    } else {
                                        // No app qualified this time, so none is offered on exit.
                                        AppState.exitDialogApp = "";
                                        AppState.exitDialogEnabled = false;
                                    }
                                }
                            }
                            // exitDialogApp can still hold a value from an earlier run if this
                            // config lists no apps.
                            if (!AppState.exitDialogApp.isEmpty() && show && enabled) {
                                AppState.showExitDialog = true;
                                MainActivity.showExitAppsDialog(mainActivity);
                            } else if (!AppState.exitDialogApp.isEmpty() && enabled) {
                                AppState.exitDialogEnabled = true;
                                MainActivity mainActivity2 = (MainActivity) this.first;
                                mainActivity2.getClass();
                                try {
                                    AppState.prepareAds(mainActivity2, new DispatchWrapper(24, mainActivity2));
                                } catch (Exception e8) {
                                    Utils.logException(e8);
                                }
                            } else if (admobEnabled) {
                                MainActivity mainActivity3 = (MainActivity) this.first;
                                mainActivity3.getClass();
                                try {
                                    AppState.prepareAds(mainActivity3, new DispatchWrapper(24, mainActivity3));
                                } catch (Exception e9) {
                                    Utils.logException(e9);
                                }
                            }
                        }
                    } catch (Exception e10) {
                        Utils.logException(e10);
                    }
                }
                // The startup step (with the rate card) runs once the values are in, fetched or not.
                new app.actions.MainStartupTask((MainActivity) this.first, 1).run();
        }
    }
}
