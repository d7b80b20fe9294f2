package com.galnonia.torvevio.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.actions.DashboardActionListener;
import app.actions.DashboardClickListener;
import app.actions.MainActivityTask;
import app.actions.MainStartupTask;
import app.actions.MainDataCallback;
import app.adapters.DrawerAdapter;
import app.db.FavouriteQuoteLoader;
import app.quotes.Prefs;
import app.quotes.Utils;
import app.quotes.ui.OnTagClickListener;
import app.quotes.ui.QuoteSlideAdapter;
import app.quotes.ui.SlideListener;
import base.BaseActivity;
import data.QuoteRepository;
import executors.TaskExecutor;
import tasks.RepositoryTask;

import com.bumptech.glide.Glide;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.DrawerItem;
import com.galnonia.torvevio.models.Quote;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;

import com.galnonia.torvevio.models.Article;
import com.galnonia.torvevio.models.QuoteImage;
import com.galnonia.torvevio.models.UnsplashPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard, and the holder of the state the screens hand on to each other.
 */
public class MainActivity extends BaseActivity implements OnTagClickListener, SlideListener, DrawerAdapter.Listener {

    /**
     * These statics outlive this activity and are shared with other screens for as long as the
     * process lives.
     */
    public static boolean showRateAppPrompt = false;
    public static int appLaunchCount = 0;
    public static ArrayList<QuoteImage> selectedQuoteList = new ArrayList<>();
    public static ArrayList textQuotes = null;
    public static ArrayList quotesList = null;
    public static ArrayList articleList = null;
    public static ArrayList savedArticleList = null;
    public static Article selectedArticle = null;
    public static ArrayList<UnsplashPhoto> cachedItems = new ArrayList<>();
    public static Bitmap previewBitmap = null;
    public static Bitmap savedPictureBitmap = null;
    public static String backgroundColorHex = "";
    public static String backgroundImageUrl = "";
    public static String textColorHex = "";
    public static float textSizeSp = 0;
    public static int overlayOpacityIndex = 0;
    public static boolean allCapsOn = false;
    public static String pictureQuotesJson = "";
    public static String videosJson = "";
    public static String imageSetInfo = null;

    public static boolean isNetworkAvailable = false;
    public static boolean isInitialized = false;
    public static boolean appInForeground = false;
    /** The rate-us card. */
    public static View bannerCard = null;
    /** Today's picture quote, opened by its tile. */
    public static ArrayList<QuoteImage> quoteImageList = new ArrayList<>();

    /** Analytics under the names the dashboard's helpers use, all one object and one screen name. */
    public FirebaseAnalytics firebaseAnalytics;
    public String screenName = "MainActivity";
    public String analyticsScreen = "MainActivity";
    public Prefs prefs;

    /** The loading dialog, under both names its users give it. */
    public android.app.Dialog loadingDialog;
    public android.app.Dialog progressDialog;
    public android.app.Dialog noNetworkDialog;
    public android.app.Dialog shareDialog;
    public android.app.Dialog updateDialog;
    public android.app.Dialog notificationDialog;
    public android.app.Dialog notificationInfoDialog;

    public ViewPager2 viewPager;
    public androidx.appcompat.widget.AppCompatImageView profileImage;
    public View startButton;
    /** The promo button; actionCard is the same view, read by its click listener. */
    public androidx.appcompat.widget.AppCompatImageView promoButton;
    public View actionCard;
    public View contentLayout;
    public View progressBar;
    public View anchorView;
    public DrawerLayout drawerLayout;
    public TextView todayQuoteText;
    public RecyclerView imageRecycler;

    public QuoteRepository repository;
    public Quote todayQuote;
    public Quote dailyQuote;
    public Object stateConfig;
    public Object stateHandler;
    public Object appUpdateInfo;
    /** The screen a notification tap asked for, and what the tap was about. */
    public Intent notificationIntent;
    public String notificationType = "";
    public String notificationLabel = "";
    public String bannerUrl = "";
    public String bannerAppId = "";
    public String firstPictureTag = "";
    public String secondPictureTag = "";
    public int openCount = 0;

    public boolean backPressedOnce = false;
    public boolean notificationOpened = false;
    public boolean updateEnabled = false;
    public boolean versionChecked = false;
    public boolean newAppChecked = false;
    public boolean isLoading = false;
    public boolean notificationsAllowed = false;
    public boolean notificationDialogSkipped = false;
    public boolean backgroundAllowed = false;
    public boolean isPremium = false;
    public boolean isPromoActive = false;
    public boolean ratingEnabled = false;
    public boolean isDbReady = false;
    public boolean notificationAllowTapped = false;
    public boolean exitBannerShown = false;

    /** The slider's quotes as the loaders append them: the same list as quoteList. */
    public List<Quote> quotes;
    public QuoteSlideAdapter sliderAdapter;
    /**
     * Bound to the main looper, so tasks posted from background callbacks run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The text-quote categories of the dashboard: name and CATEGORY_ID of the quote database. */
    public static final String[] categoryNames = {"Wisdom Quotes", "Random", "Short Quotes", "Favourites", "Motivation", "Kindness", "Hope", "Courage", "Friendship", "Learning", "Time", "Simplicity", "Gratitude", "Dreams", "Love"};
    /**
     * Paired with categoryNames by index. Both arrays must keep the same length, since onCreate
     * reads categoryIds[i] for every name. The first four carry id 0.
     */
    public static final int[] categoryIds = {0, 0, 0, 0, 1300, 1207, 1183, 1166, 1187, 1173, 1180, 1186, 1209, 1155, 1185};

    /**
     * Without the quote database (first run) it is downloaded, and the app restarts through the
     * splash once it is in place. With it, the slider, today's quotes and the picture strip load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = Prefs.getInstance(getApplicationContext());
        // The same Prefs object under both names.
        quoteDatabase = prefs;
        analytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics = analytics;
        appLaunchCount = prefs.getInt("KEY_APP_LAUNCH_COUNT", 0);
        isNetworkAvailable = Utils.isNetworkAvailable(this);
        loadingDialog = Utils.createProgressDialog(this);
        // One dialog under both names, so dismissing either hides it.
        progressDialog = loadingDialog;
        rootLayout = findViewById(R.id.rootLayout);
        anchorView = findViewById(R.id.snackbarAnchor);
        // anchorView and snackbarAnchor are the same view.
        snackbarAnchor = anchorView;
        contentLayout = findViewById(R.id.contentLayout);
        progressBar = findViewById(R.id.progressBar);
        drawerLayout = findViewById(R.id.drawerLayout);
        viewPager = findViewById(R.id.viewPager);
        todayQuoteText = findViewById(R.id.todayQuoteText);
        imageSection = findViewById(R.id.imageSection);
        imageRecycler = findViewById(R.id.imageRecycler);
        adLayout = findViewById(R.id.adLayout);
        startButton = findViewById(R.id.startButton);
        actionCard = findViewById(R.id.promoButton);
        repository = new QuoteRepository(this);
        // quoteList is created with the instance, before onCreate. Aliasing it here makes quotes
        // and quoteList one list.
        quotes = quoteList;
        // Ready needs both the stored flag and the database file. If either is missing, the
        // download runs.
        isDbReady = prefs.getBoolean("KEY_IS_DB_READY") && app.quotes.BackgroundUtils.databaseExists(this);
        // Also kept statically, for code that has no activity at hand.
        app.quotes.BackgroundUtils.dbReady = isDbReady;

        findViewById(R.id.menuButton).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        findViewById(R.id.todayQuoteCard).setOnClickListener(new DashboardActionListener(this, 0));
        findViewById(R.id.seeAll1).setOnClickListener(new DashboardClickListener(this, 0));
        findViewById(R.id.seeAll2).setOnClickListener(new DashboardClickListener(this, 1));
        findViewById(R.id.articlesButton).setOnClickListener(v -> { drawerLayout.closeDrawer(GravityCompat.START); ArticlesListActivity.open(this); });
        findViewById(R.id.videosButton).setOnClickListener(v -> openScreen(new Intent(this, VideoListActivity.class)));
        // The screen is named by a string, so a wrong or renamed class fails only when tapped.
        findViewById(R.id.settingsButton).setOnClickListener(v -> openScreen(new Intent().setClassName(this, "com.galnonia.torvevio.activities.SettingsActivity")));
        findViewById(R.id.remindersButton).setOnClickListener(new DashboardActionListener(this, 6));
        findViewById(R.id.notification_allow_button).setOnClickListener(new DashboardActionListener(this, 7));

        List<DrawerItem> categories = new ArrayList<>();
        for (int i = 0; i < categoryNames.length; i++) {
            DrawerItem item = new DrawerItem();
            item.setCategoryName(categoryNames[i]);
            item.setTypeId(categoryIds[i]);
            // Every tile gets the same IMAGE_PATH picture.
            item.setImagePath(getImagePath());
            categories.add(item);
        }
        RecyclerView categoryList = findViewById(R.id.categories_rv);
        categoryList.setLayoutManager(new GridLayoutManager(this, 3));
        DrawerAdapter categoryAdapter = new DrawerAdapter(this, categories);
        categoryAdapter.listener = this;
        categoryList.setAdapter(categoryAdapter);

        // A notification tap (extra TYPE): its article, picture quote or text quote opens with the
        // notification's extras; a picture becomes today's picture quote.
        Intent intent = getIntent();
        if (intent.hasExtra("TYPE")) {
            // String.valueOf turns a null value into the text "null". That matches no type, so
            // DetailActivity opens.
            notificationType = String.valueOf(intent.getStringExtra("TYPE"));
            notificationLabel = notificationType;
            Class<?> target = DetailActivity.class;
            if ("ARTICLE".equals(notificationType)) {
                target = DetailArticleActivity.class;
            } else if ("IMAGE".equals(notificationType)) {
                target = DetailQuoteImageActivity.class;
                QuoteImage image = new QuoteImage();
                // IMAGE_ID must be a decimal int. Otherwise parseInt throws and onCreate goes no
                // further.
                image.setId(Integer.parseInt(intent.getStringExtra("IMAGE_ID")));
                image.setP(intent.getStringExtra("IMAGE_PATH"));
                image.setA(intent.getStringExtra("IMAGE_AUTHOR"));
                image.setAu(intent.getStringExtra("IMAGE_AUTHOR_URL"));
                image.setFavourite("0");
                for (String key : new String[]{"IMAGE_ID", "IMAGE_PATH", "IMAGE_AUTHOR", "IMAGE_AUTHOR_URL"}) {
                    // Saved as today's picture: getImagePath reads IMAGE_PATH back for the tiles.
                    prefs.putString(key, intent.getStringExtra(key));
                }
                quoteImageList = new ArrayList<>();
                quoteImageList.add(image);
                // Both statics point to the same one-item list.
                selectedQuoteList = quoteImageList;
            }
            // A copy of the notification's intent keeps all its extras, now aimed at the target
            // screen.
            notificationIntent = new Intent(intent).setClass(this, target).putExtra("IS_FROM_NOTIFICATION", true);
            // An article must be fetched first. openArticle posts the same task once
            // selectedArticle is set.
            if (target == DetailArticleActivity.class)
                ArticlesListActivity.openArticle(this, intent.getStringExtra("ARTICLE_ID"));
            else
                handler.post(new MainActivityTask(this, 2));
        }

        if (!isDbReady) {
            // First run: the quote database is downloaded; MainDataCallback 3 restarts the app.
            progressBar.setVisibility(View.VISIBLE);
            // This runs directly on the main thread. The return skips the slider and loaders,
            // which need the database.
            new MainStartupTask(this, 2).run();
            return;
        }
        sliderAdapter = new QuoteSlideAdapter(this, quoteList, viewPager, this);
        viewPager.setAdapter(sliderAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Only tasks posted with the viewPager token are dropped. A swipe restarts the
                // 5000 ms wait before the next auto-advance.
                handler.removeCallbacksAndMessages(viewPager);
                handler.postAtTime(new MainActivityTask(MainActivity.this, 1), viewPager, android.os.SystemClock.uptimeMillis() + 5000);
            }
        });
        // The first auto-advance uses the same token, so the first page change cancels it.
        handler.postAtTime(new MainActivityTask(this, 1), viewPager, android.os.SystemClock.uptimeMillis() + 5000);
        imageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((TaskExecutor) repository.executor).execute(new RepositoryTask(repository, 2, new MainDataCallback(this, 1)));
        repository.formatter.executor.execute(new FavouriteQuoteLoader(1, repository.formatter, new MainDataCallback(this, 2)));
        handler.post(new MainStartupTask(this, 0));
        // Kind 3 runs one second after kind 0 was posted.
        handler.postDelayed(new MainStartupTask(this, 3), 1000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending task of this handler, auto-advance and back-press
        // included, so none runs on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        Utils.dismissDialog(loadingDialog);
        super.onDestroy();
    }

    /** Back closes the drawer; with the exit dialog enabled (remote config) it offers its app; otherwise a second back within two seconds leaves. */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (app.quotes.AppState.exitDialogEnabled && !exitBannerShown) {
            try {
                // A malformed exitDialogApp is only logged, and this back press then does nothing
                // more.
                showExitAppsDialog(this);
            } catch (org.json.JSONException e) {
                Utils.logException(e);
            }
        } else if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Utils.showSnackbar(rootLayout, anchorView, getString(R.string.dash_press_back_again), -1);
            // Posted 2000 ms out. If the screen is destroyed first, onDestroy drops it.
            handler.postDelayed(new MainActivityTask(this, 0), 2000);
        }
    }

    public void openScreen(Intent intent) {
        drawerLayout.closeDrawer(GravityCompat.START);
        startActivity(intent);
    }

    /** A drawer tile (the favourites: 5555 the text quotes, 6666 the picture quotes) or a category. */
    @Override
    public void onDrawerItemClick(DrawerItem item) {
        if (item.getTypeId() == 6666) {
            // Picture favourites get no MAIN_CATEGORY_ID and no analytics event.
            openScreen(new Intent(this, PictureQuotesListActivity.class).putExtra("MAIN_CATEGORY_NAME", "Favourites"));
            return;
        }
        Intent intent = new Intent(this, TextQuotesListActivity.class);
        // 5555 is titled "Favourites" and other tiles use their own name. The id travels as a
        // string.
        intent.putExtra("MAIN_CATEGORY_NAME", item.getTypeId() == 5555 ? "Favourites" : item.getCategoryName());
        intent.putExtra("MAIN_CATEGORY_ID", String.valueOf(item.getTypeId()));
        openScreen(intent);
        Utils.logEvent(analytics, screenName, "DASHBOARD", "CATEGORY_" + item.getCategoryName());
    }

    /** A picture quote of the strip: the pager over the strip's pictures. */
    @Override
    public void onTagClick(View view, int position, String tag) {
        // The detail pager reads this exact list object, not a copy of the strip.
        selectedQuoteList = imageQuotes;
        Intent intent = new Intent(this, DetailQuoteImageActivity.class);
        intent.putExtra("STORY_POS", position);
        intent.putExtra("SERVE_URL", Utils.resolveBaseUrl(""));
        startActivity(intent);
        Utils.logEvent(analytics, screenName, "DASHBOARD", tag);
    }

    /**
     * The picture-quote records of the Realtime Database, shown in the strip by QuoteCallbacks: the
     * set RemoteConfigCallback chose for this start (KEY_PICTURE_QUOTE_SET), which the list reads too.
     */
    public void loadImageQuotes() {
        // With no set stored, the default quotesFolder is read.
        FirebaseDatabase.getInstance().getReference(prefs.getString("KEY_PICTURE_QUOTE_SET", app.quotes.BackgroundUtils.quotesFolder)).addListenerForSingleValueEvent(new app.typeutil.QuoteCallbacks(this, imageRecycler));
    }

    /**
     * The strip's records have loaded (QuoteCallbacks): their tags, in the order they came, become
     * the picture list's chips (imageSetInfo, "Name@tag" each) and the tags the two See-all open.
     */
    public void readPictureTags() {
        java.util.LinkedHashSet<String> tags = new java.util.LinkedHashSet<>();
        for (QuoteImage image : imageQuotes) {
            // Null and empty tags are skipped, since charAt(0) would throw on an empty one.
            if (image.tag != null && !image.tag.isEmpty()) {
                // A LinkedHashSet drops repeats and keeps first-seen order. For example, tag
                // "love" gives "Love@love".
                tags.add(Character.toUpperCase(image.tag.charAt(0)) + image.tag.substring(1) + "@" + image.tag);
            }
        }
        List<String> entries = new ArrayList<>(tags);
        imageSetInfo = String.join(",", entries);
        firstPictureTag = entries.isEmpty() ? "" : entries.get(0);
        // With entries [A, B, C] the two tags are A and B. With one entry both take A, and with
        // none both are empty.
        secondPictureTag = entries.isEmpty() ? "" : entries.get(Math.min(1, entries.size() - 1));
    }

    public void refreshList() {
        // sliderAdapter is null on first run, because onCreate returns before creating it.
        if (sliderAdapter != null) {
            sliderAdapter.notifyDataSetChanged();
        }
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        Utils.dismissDialog(loadingDialog);
    }

    public void showDailyQuote() {
        todayQuote = dailyQuote;
        // dailyQuote must be set first, or this throws.
        todayQuoteText.setText(Utils.fromHtml(todayQuote.getDescription()));
        prefs.putString("TODAY_QUOTE_ID", String.valueOf(todayQuote.getId()));
    }

    /** The picture saved for today's picture tile (IMAGE_PATH), also the drawer tiles' image. */
    public String getImagePath() {
        return prefs.getString("IMAGE_PATH", "");
    }

    public void loadProfileImage() {
        Glide.with(this).load(Utils.getImageUrl(getImagePath())).centerCrop().into(profileImage);
    }

    public void performStartupTask() {
        // Kind 6, then kind 9, run in this order on the calling thread.
        new MainActivityTask(this, 6).run();
        new MainActivityTask(this, 9).run();
    }

    public void performDeferredSetup() {
        new MainActivityTask(this, 5).run();
        // Kind 5, then kind 8, run in this order on the calling thread.
        new MainActivityTask(this, 8).run();
    }

    /** Whether the app may post notifications (from API 33 with the permission); the allow box shows while it may not. */
    public void updateNotificationState(boolean asked) {
        // The app-level switch must be on. From API 33 the POST_NOTIFICATIONS grant is needed too,
        // and below 33 only the switch counts.
        notificationsAllowed = androidx.core.app.NotificationManagerCompat.from(this).areNotificationsEnabled() && (android.os.Build.VERSION.SDK_INT < 33
                || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED);
        findViewById(R.id.notification_allow_layout).setVisibility(notificationsAllowed ? View.GONE : View.VISIBLE);
    }

    /** Below API 33 notifications need no permission: they are on once the user allows them. */
    public void enableNotifications() {
        updateNotificationState(true);
    }

    /** The answer to the allow box (111) or the notification dialog (222); refused, the app's settings are offered. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes change nothing here.
        if (requestCode != 111 && requestCode != 222) {
            return;
        }
        // The state is read again instead of taken from grantResults, so notifications switched
        // off in system settings also count as refused.
        updateNotificationState(true);
        if (!notificationsAllowed) {
            new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.no_notification_permission_title, getString(R.string.app_name)))
                    .setMessage(R.string.reminders_open_settings_message)
                    .setPositiveButton(R.string.dash_settings, new app.actions.SettingsDialogClickListener(this, 0))
                    .setNegativeButton(R.string.cancel, new app.actions.SettingsDialogClickListener(this, 1))
                    .show();
        }
    }

    /** A newer version is out (MainActivityTask 5): Update opens the store (15), Not now (16) and close close the dialog. */
    public void showUpdateDialog() {
        updateDialog = new android.app.Dialog(this, R.style.AppTheme_FullScreenDialog);
        // requestWindowFeature must come before setContentView, or the window throws.
        updateDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps do nothing and only the three buttons close it.
        updateDialog.setCancelable(false);
        updateDialog.setContentView(R.layout.dialog_update_app);
        updateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations;
        updateDialog.getWindow().setBackgroundDrawableResource(R.color.dialog_bg);
        updateDialog.findViewById(R.id.update_now).setOnClickListener(new DashboardActionListener(this, 15));
        updateDialog.findViewById(R.id.update_not_now).setOnClickListener(new DashboardActionListener(this, 16));
        updateDialog.findViewById(R.id.update_close).setOnClickListener(new DashboardActionListener(this, 17));
        updateDialog.show();
    }

    /** Starts the dashboard again (after no network, or a retry). */
    public static void reload(MainActivity activity, String reason) {
        Utils.logEvent(activity.analytics, activity.screenName, "RELOAD", reason);
        // The new dashboard replaces this one and runs a fresh onCreate. The static fields keep
        // their values.
        activity.finish();
        activity.startActivity(new Intent(activity, MainActivity.class));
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
    public String screenClassName = getClass().getSimpleName();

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

    public boolean moreAppsAlertEnabled = false;
    public long imageQuotesLoadLimit = 0;
    public boolean adsInitialized = false;
    public com.google.android.gms.ads.AdView adView;
    public android.view.ViewGroup adContainer;
    public com.google.android.gms.ads.nativead.NativeAd nativeAd;
    public com.google.android.ump.ConsentInformation consentInformation;
    public boolean openedSettings = false;
    public static String headerIconAnimationIds = "";
    public static String[] articleTags = new String[0];
    public static String[] categoryTags = new String[0];
    public static String moreAppsTileTitle = "";
    public static boolean moreAppsTileLoaded = false;
    public static String exitDialogTitle = "";

    /** Ads start with the user's consent; the consent stand-in has no form, so its answer is there at once. */
    public void initAds() {
        consentInformation = com.google.android.ump.UserMessagingPlatform.getConsentInformation(this);
        // The consent listener runs at once on this thread with a null error, without waiting for
        // any form.
        new app.actions.ConsentResultListener(this).onConsentResult(null);
    }

    /** After consent: the dashboard's native ad, where remote config allows it. */
    public void loadAds() {
        // Without remote config's nativeAdsDashboard, no native ad is requested.
        if (app.quotes.AppState.nativeAdsDashboard) {
            new com.google.android.gms.ads.AdLoader.Builder(this, getString(R.string.ad_unit_home_banners_1))
                    .forNativeAd(new app.actions.NativeAdLoadedListener(this)).build()
                    .loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /** The exit dialog offers the app remote config picked (AppState.exitDialogApp): install, not now, or exit. */
    public static void showExitAppsDialog(MainActivity activity) throws org.json.JSONException {
        // exitDialogApp must be a JSON object with "package", or getString throws JSONException,
        // which onBackPressed logs. "name" is optional and falls back to the package.
        org.json.JSONObject choice = new org.json.JSONObject(app.quotes.AppState.exitDialogApp);
        activity.bannerUrl = choice.getString("package");
        activity.bannerAppId = activity.bannerUrl;
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.setContentView(R.layout.dialog_exit_apps);
        ((TextView) dialog.findViewById(R.id.exit_apps_title)).setText(exitDialogTitle);
        ((TextView) dialog.findViewById(R.id.exit_apps_name)).setText(choice.optString("name", activity.bannerUrl));
        dialog.findViewById(R.id.exit_apps_install).setOnClickListener(new app.actions.MainExitDialogClickListener(activity, dialog, 3));
        dialog.findViewById(R.id.exit_apps_not_now).setOnClickListener(new app.actions.MainExitDialogClickListener(activity, dialog, 4));
        dialog.findViewById(R.id.exit_apps_exit).setOnClickListener(new app.actions.MainExitDialogClickListener(activity, dialog, 5));
        dialog.show();
    }
    /** The last article document loaded: the next page of the articles list starts after it. */
    public static com.google.firebase.firestore.DocumentSnapshot pendingRequest = null;

    /**
     * After remote config (tasks.ScreenTask kind 4): the more-apps tile shows the
     * banner of one app of AppState.moreAppsTileApps at random (it needs "package" and "bannerUrl",
     * and a network); a tap opens its store page.
     */
    public void loadMoreAppsTile() {
        try {
            org.json.JSONArray apps = app.quotes.AppState.moreAppsTileApps;
            // Nothing shows unless moreAppsTileLoaded is set, the list is non-empty and a network
            // is up. Each call may pick another app.
            if (moreAppsTileLoaded && apps != null && apps.length() > 0 && Utils.isNetworkAvailable(this)) {
                // nextInt(length) picks an index from 0 to length - 1.
                org.json.JSONObject tileApp = apps.getJSONObject(new java.util.Random().nextInt(apps.length()));
                if (tileApp.has("package") && tileApp.has("bannerUrl")) {
                    String packageName = tileApp.getString("package");
                    String[] split = packageName.split("\\.");
                    // The last dotted part names the app in analytics. For example,
                    // "com.example.notes" gives "notes".
                    String appName = split[split.length - 1];
                    ((TextView) findViewById(R.id.dash_more_apps_title)).setText(moreAppsTileTitle);
                    androidx.appcompat.widget.AppCompatImageView icon = findViewById(R.id.dash_more_apps_icon);
                    icon.setOnClickListener(v -> {
                        Utils.openPlayStore(this, packageName);
                        Utils.logEvent(analytics, screenClassName, "MORE_APPS_TILE_BANNER", "TAP - " + appName);
                    });
                    Glide.with(this).asBitmap().load(Utils.getImageUrl(tileApp.getString("bannerUrl"))).centerCrop()
                            .into(new app.actions.MoreAppsBannerTarget(this, icon, appName, 1));
                }
            }
        } catch (Exception e) {
            // Any JSON or view failure is only logged, and the tile stays as it was.
            Utils.logException(e);
        }
    }
}
