/*
 * Shows one article taken from MainActivity.selectedArticle and lets the user read it, hear it and
 * move on to related articles on the same screen. onCreate binds the views, reads the text-size
 * preference and intent extras, wires the click listeners, starts a background task and then calls
 * loadArticle, which renders the HTML body in a WebView, fills the title, author, credit and
 * source, loads the image with Glide and schedules a follow-up task. onItemClick swaps
 * selectedArticle and reruns loadArticle in place. speakArticle reads title and body through
 * TextToSpeech in chunks; the engine is stopped in onPause, rebuilt in onResume after a visit to
 * TTS settings and shut down in onDestroy with the ad objects, whose loading depends on flags in
 * AppState.
 */
package com.galnonia.torvevio.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;
import androidx.core.widget.NestedScrollView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.Article;

import app.actions.ActionClickListener;
import app.actions.AdCallback;
import app.actions.DetailArticleClickListener;
import app.actions.MoreAppsBannerTarget;
import app.actions.RelatedArticlesTask;
import app.actions.TtsInitListener;
import app.quotes.AppState;
import app.quotes.Utils;
import app.quotes.ui.ArticleAdapter;
import app.quotes.ui.ItemClickListener;

import base.BaseActivity;
import base.NavigationBackListener;

import app.dispatch.ScheduleCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class DetailArticleActivity extends BaseActivity implements ItemClickListener {

    /**
     * onItemClick resolves a tapped related article by id against this list and reads the chosen
     * entry from it.
     */
    public ArrayList<Article> articles = new ArrayList<>();
    public RelativeLayout rlRoot = null;
    public RelativeLayout rlError = null;
    public Dialog progressDialog = null;
    public SharedPreferences preferences = null;
    public WebView webViewContent = null;
    /**
     * Self-reference set first thing in onCreate; loadArticle and loadBanner pass it to
     * AppState.showInterstitial, Utils and Glide, so it is null until onCreate has run.
     */
    public DetailArticleActivity activity = null;
    public FirebaseAnalytics analytics;
    public NestedScrollView nsScrollView = null;
    /**
     * isAutoSpeak makes onItemClick schedule a delayed task after loading a new article, and
     * onResume resets it to false; settingsOpened is set when TTS settings are launched so
     * onResume knows to rebuild the engine.
     */
    public boolean isAutoSpeak = false, settingsOpened = false;
    public FrameLayout adView;
    public static final int STATE_IDLE = 0;
    /**
     * Starts true and is cleared only when the TextToSpeech constructor throws; speaking, stopping
     * and shutting down the engine all check it.
     */
    public boolean ttsSupported = true;
    /**
     * After loadArticle, content holds the body as plain text for speech, while currentContent
     * keeps the raw HTML for the WebView.
     */
    public String content = "";
    public String title = "";
    public String url = "";
    public String currentContent;
    /**
     * Text size in sp; 17 is only the default until onCreate reads the preference. The title is
     * drawn 4 sp larger, so 17 gives a 21 sp title.
     */
    public float currentSize = 17;
    public TextToSpeech tts;
    public boolean isNotification = false;
    public TextView tvTitle, tvAuthor, tvImageCredit, tvOpenSource, tvReadAloud, tvAd2;
    public AppCompatImageView ibFav, ivArticleImage, ibSource, ivAdPreviewImage;
    public LinearLayout bannerForTarget, horizontalAdContainer;
    public RecyclerView rvArticlesList;
    public ArticleAdapter articleAdapter;
    /**
     * The runtime simple class name, used as the tag for every analytics event logged here.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Created only when ads are allowed; the null checks in onPause, onResume and onDestroy cover
     * the case where it was never built.
     */
    public AdView adHelper;
    /**
     * Destroyed in onDestroy when set; nothing in this class assigns it.
     */
    public NativeAd nativeAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the try block so every findViewById below can find its
        // view.
        setContentView(R.layout.activity_detail_article);
        try {
            activity = this;
            rlRoot = findViewById(R.id.rl_root);
            progressDialog = Utils.createProgressDialog(DetailArticleActivity.this);
            analytics = FirebaseAnalytics.getInstance(activity);

            try {
                adView = findViewById(R.id.ad_view_container_article);
                if (AppState.adsAllowed) {
                    adHelper = new AdView(this);
                    // post queues the task on the UI thread's message queue, so it runs after
                    // onCreate returns rather than inside it.
                    adView.post(new RelatedArticlesTask(this, 2));
                    loadNativeAd();
                }
            } catch (Exception e) {
                // This inner catch keeps an ad failure from skipping the rest of the screen setup.
                Utils.logException(e);
            }

            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Position 0 is used when the user never chose a size; Utils maps the stored position
            // to an sp value.
            int textSizePos = preferences.getInt(getString(R.string.pref_article_text_size_pos), 0);
            currentSize = Utils.getTextSizeForPreference(textSizePos);

            Intent intent = getIntent();
            // Both extras are optional: a missing flag means a normal open, and a missing URL
            // becomes an empty string, which loadArticle treats as no served URL.
            isNotification = intent.hasExtra("IS_FROM_NOTIFICATION") && intent.getBooleanExtra("IS_FROM_NOTIFICATION", false);
            url = intent.hasExtra("SERVE_URL") ? intent.getStringExtra("SERVE_URL") : "";

            Toolbar toolBar = findViewById(R.id.toolbar);
            toolBar.setTitle("");
            setSupportActionBar(toolBar);
            toolBar.setNavigationOnClickListener(new NavigationBackListener(8, this));
            rlError = findViewById(R.id.rl_error);
            nsScrollView = findViewById(R.id.sv_article_nsview);
            ibFav = findViewById(R.id.fab_favorite);
            ibSource = findViewById(R.id.ib_source_fav);
            tvTitle = findViewById(R.id.tv_title);
            ivArticleImage = findViewById(R.id.iv_article);
            tvAuthor = findViewById(R.id.tv_lable);
            tvImageCredit = findViewById(R.id.tv_ad_sign);
            tvOpenSource = findViewById(R.id.tv_open_source);
            tvReadAloud = findViewById(R.id.tv_read_aloud);
            tvAd2 = findViewById(R.id.tv_ad_msg);
            ivAdPreviewImage = findViewById(R.id.iv_ad_preview);
            webViewContent = findViewById(R.id.wv_content);
            bannerForTarget = findViewById(R.id.banner_for_target);
            horizontalAdContainer = findViewById(R.id.ad_container);
            rvArticlesList = findViewById(R.id.rv_related_articles);

            // One listener class serves all four controls; the second argument picks which action
            // it performs.
            tvOpenSource.setOnClickListener(new DetailArticleClickListener(this, 0));
            ibFav.setOnClickListener(new DetailArticleClickListener(this, 1));
            ibSource.setOnClickListener(new DetailArticleClickListener(this, 2));
            tvReadAloud.setOnClickListener(new DetailArticleClickListener(this, 3));

            // The background task runs on its own single-thread executor so onCreate does not wait
            // for it. Shutdown lets the queued task finish and then ends the thread.
            ExecutorService service = Executors.newSingleThreadExecutor();
            service.execute(new tasks.ScreenTask(1, this));
            service.shutdown();
        } catch (Exception e) {
            // Setup failures show the error layout and dismiss the progress dialog, yet
            // loadArticle below still runs because it sits outside this try.
            rlError.setVisibility(View.VISIBLE);
            Utils.logException(e);
            Utils.dismissDialog(progressDialog);
        }

        loadArticle();
    }

    /**
     * Construction returns at once; the engine reports readiness later to TtsInitListener. In this
     * class onResume calls it after a return from TTS settings.
     */
    public final void initTextToSpeech() {
        try {
            tts = new TextToSpeech(this, new TtsInitListener(this));
        } catch (Exception e) {
            ttsSupported = false;
            Utils.showSnackbar(rlRoot, adView, getResources().getString(R.string.msg_error), Snackbar.LENGTH_SHORT);
            Utils.logEvent(analytics, TAG, "DETAIL_ARTICLE", "TTS_ERROR");
            Utils.logException(e);
        }
    }

    /**
     * Renders whatever MainActivity.selectedArticle holds; onItemClick reuses it, so every field
     * is set or reset on each call.
     */
    public final void loadArticle() {
        try {
            // With no selected article there is nothing to render, so the error layout and
            // snackbar are shown and the method stops.
            if (MainActivity.selectedArticle == null) {
                Utils.dismissDialog(progressDialog);
                rlError.setVisibility(View.VISIBLE);
                Utils.showSnackbar(rlRoot, adView, getString(R.string.msg_error), Snackbar.LENGTH_SHORT);
                return;
            }
            // The interstitial helper is called with false here and again after the
            // related-articles task is scheduled.
            AppState.showInterstitial(activity, false);
            MainActivity.selectedArticle.getId();
            content = MainActivity.selectedArticle.getContent();
            title = MainActivity.selectedArticle.getTitle();

            // The raw HTML is kept for the WebView before content is overwritten with its
            // plain-text form for speech.
            currentContent = content;
            content = Utils.fromHtml(currentContent).toString();

            // The mask drops the alpha byte so CSS gets #RRGGBB, padded to six digits, so 0x00ff00
            // gives "#00ff00".
            String bgColor = String.format("#%06x", ContextCompat.getColor(this, R.color.false_mask_bg_dull) & 0xffffff);
            String textColor = String.format("#%06x", ContextCompat.getColor(this, R.color.false_mask_title_color) & 0xffffff);
            String html = Utils.buildArticleHtml(currentSize, currentContent, bgColor, textColor);
            // The asset base URL lets relative references in the generated HTML resolve against
            // the app's bundled assets.
            webViewContent.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=UTF-8", null, null);
            tvTitle.setText(title);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentSize + 4);
            // Author, image credit and source are set or cleared each time, so a related article
            // without them does not keep the last article's.
            if (MainActivity.selectedArticle.getAuthor() != null && !MainActivity.selectedArticle.getAuthor().isEmpty()) {
                // Only the author shown is trimmed; the check above tests emptiness on the
                // untrimmed value.
                tvAuthor.setText("By " + MainActivity.selectedArticle.getAuthor().trim());
                tvAuthor.setVisibility(View.VISIBLE);
            } else {
                tvAuthor.setVisibility(View.GONE);
            }
            // Trimming before the empty test treats a credit made only of spaces as missing and
            // clears the text.
            if (MainActivity.selectedArticle.getImgSrc() != null && !MainActivity.selectedArticle.getImgSrc().trim().isEmpty()) {
                tvImageCredit.setText("Image by " + MainActivity.selectedArticle.getImgSrc().trim());
            } else {
                tvImageCredit.setText("");
            }
            if (MainActivity.selectedArticle.getSrc() != null && !MainActivity.selectedArticle.getSrc().isEmpty()) {
                // The underlined italic label is styled blue as a link, and the source button
                // appears only when a source exists.
                tvOpenSource.setText(Utils.fromHtml("<u><i> View Source </i></u>"));
                tvOpenSource.setMovementMethod(LinkMovementMethod.getInstance());
                tvOpenSource.setTextColor(getResources().getColor(R.color.blue_700));
                ibSource.setVisibility(View.VISIBLE);
            } else {
                tvOpenSource.setText("");
                ibSource.setVisibility(View.GONE);
            }
            // The ad message and preview background are reset on every load so the previous
            // article's ad state does not linger.
            tvAd2.setVisibility(View.GONE);
            ivAdPreviewImage.setBackgroundResource(R.drawable.bg_light_grey);

            String imageUrl;
            String imgPath = MainActivity.selectedArticle.getImgPath();
            // Only the first load after a notification uses the served URL; clearing
            // isNotification sends related articles opened later through Utils.getImageUrl.
            if (isNotification && !url.isEmpty()) {
                imageUrl = Utils.buildImageUrl(imgPath, url);
                isNotification = false;

                String serveLabel = Utils.getServeLabel(url);
                Utils.logEvent(analytics, TAG, "DETAIL_ARTICLE", serveLabel);
            } else {
                imageUrl = Utils.getImageUrl(imgPath);
            }

            // The same placeholder stays on screen while loading and replaces the image if loading
            // fails.
            Glide.with(this).load(imageUrl).placeholder(R.drawable.placeholder_home_article).error(R.drawable.placeholder_home_article)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ivArticleImage);

            // A Handler built without a looper binds to the calling thread's looper, the main
            // thread here, so the task runs there after Utils.LOAD_DELAY milliseconds.
            new Handler().postDelayed(new RelatedArticlesTask(this, 0), Utils.LOAD_DELAY);
            AppState.showInterstitial(activity, false);
        } catch (Exception e) {
            rlError.setVisibility(View.VISIBLE);
            Utils.showSnackbar(rlRoot, adView, getString(R.string.msg_error), Snackbar.LENGTH_SHORT);
            Utils.logException(e);
            Utils.dismissDialog(progressDialog);
        }
    }

    /**
     * Does nothing unless AppState.nativeAdsDetailArticle is set. The load is asynchronous: the ad
     * arrives in ScheduleCallback and load events in AdCallback.
     */
    public final void loadNativeAd() {
        if (!AppState.nativeAdsDetailArticle) return;
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ad_unit_home_banners_1));
            builder.forNativeAd(new ScheduleCallback(21, this));

            // Video assets in the native ad start muted.
            VideoOptions adOptions = new VideoOptions.Builder().setStartMuted(true).build();

            // native ad options with the options above
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(adOptions)
                    .setRequestMultipleImages(false).setReturnUrlsForImageAssets(false).build());
            builder.withAdListener(new AdCallback(0, this));
            AdLoader iAdLoader = builder.build();

            iAdLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Picks one random entry from AppState.moreAppsTileApps and shows it as a "more apps" banner. An
     * entry needs both a "package" and a "bannerUrl", and the device must be online.
     */
    public final void loadBanner() {
        try {
            // The length check matters because Random.nextInt(0) throws; without any of these
            // conditions no banner is shown.
            if (MainActivity.moreAppsTileLoaded && AppState.moreAppsTileApps != null && horizontalAdContainer != null && AppState.moreAppsTileApps.length() > 0) {
                // nextInt(n) returns 0 to n-1, so with three configured apps the index is 0, 1 or
                // 2, each equally likely.
                JSONObject bannerConfig = AppState.moreAppsTileApps.getJSONObject(new Random().nextInt(AppState.moreAppsTileApps.length()));
                if (bannerConfig != null && bannerConfig.has("package") &&
                        bannerConfig.has("bannerUrl") && Utils.isNetworkAvailable(activity)) {
                    String bannerUrl = bannerConfig.getString("bannerUrl");
                    String packageName = bannerConfig.getString("package");
                    String imageUrl = Utils.getImageUrl(bannerUrl);
                    String[] split = packageName.split("\\.");
                    // The app name is the last dot-separated segment of the package, so
                    // "org.sample.notes" gives "notes".
                    String appName = split[split.length - 1];
                    TextView tvAppSummary = findViewById(R.id.tv_app_summary);
                    AppCompatImageView ivAppIcon = findViewById(R.id.iv_app_icon);
                    tvAppSummary.setText(MainActivity.moreAppsTileTitle);
                    ivAppIcon.setOnClickListener(new ActionClickListener(this, packageName, appName, 0));
                    // By this point the summary text and click listener are already set, so an
                    // image-load failure is only logged.
                    try {
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap()
                                .load(imageUrl)
                                .centerCrop();

                        requestBuilder.into(new MoreAppsBannerTarget(this, ivAppIcon, appName, 0));
                    } catch (Exception e) {
                        Utils.logException(e);
                    }
                }
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Stops any current speech and queues title and body as chunks that fit the engine's input
     * limit; a missing engine or any failure shows the error snackbar.
     */
    public final void speakArticle() {
        String tag = this.TAG;
        try {
            if (ttsSupported) {
                // speechText is built by concatenation, so it is never null and the error branch
                // below never runs.
                String speechText = title + "..... " + content;

                if (tts != null) {
                    // stop drops speech still queued from a previous call before the new chunks
                    // are added.
                    tts.stop();
                }

                if (speechText != null) {
                    // split the text into pieces no longer than the engine accepts
                    int maxLen = TextToSpeech.getMaxSpeechInputLength() - 1;
                    // A non-positive size would make the loop never advance; checkArgument throws
                    // IllegalArgumentException instead, which the outer catch reports.
                    Preconditions.checkArgument(maxLen > 0, "The length may not be less than 1");

                    ArrayList<String> pieces = new ArrayList<>();
                    for (int start = 0; start < speechText.length(); start += maxLen) {
                        pieces.add(speechText.substring(start, Math.min(speechText.length(), start + maxLen)));
                    }
                    List<String> speechChunks = Collections.unmodifiableList(pieces);

                    for (String txt : speechChunks) {
                        // QUEUE_ADD appends, so chunks play back to back in order; no utterance id
                        // is given, so no progress callback can tell them apart.
                        tts.speak(txt, TextToSpeech.QUEUE_ADD, null, null);
                    }
                } else {
                    String msgError = getResources().getString(R.string.msg_error);
                    Utils.showSnackbar(rlRoot, adView, msgError, Snackbar.LENGTH_SHORT);
                    Utils.logEvent(analytics, tag, "DETAIL_ARTICLE", "TTS_ERROR");
                }
            } else {
                // Reached when engine creation failed earlier, so the user gets the not-supported
                // message instead of the generic error.
                String ttsNotSupported = getResources().getString(R.string.error_tts_not_supported);
                Utils.showSnackbar(rlRoot, adView, ttsNotSupported, Snackbar.LENGTH_SHORT);
                Utils.logEvent(analytics, tag, "DETAIL_ARTICLE", "TTS_NOT_SUPPORTED");
            }
        } catch (Exception e) {
            String errorMessage = getResources().getString(R.string.msg_error);
            Utils.showSnackbar(rlRoot, adView, errorMessage, Snackbar.LENGTH_SHORT);
            Utils.logEvent(analytics, tag, "DETAIL_ARTICLE", "TTS_ERROR");
            Utils.logException(e);
        }
    }

    @Override
    public final void onItemClick(View view, int position, Object o) {
        Article article;
        try {
            Utils.hideKeyboard(this);
            AppState.incrementActionCount();
            article = (Article) o;
            // The index from indexOfArticle is used directly in get; an index outside the list
            // makes get throw, which lands in the catch below.
            int pos = Utils.indexOfArticle(article.getId(), articles);
            if (articles != null && articles.size() > 0 && articles.get(pos) != null) {
                MainActivity.selectedArticle = articles.get(pos);
                if (MainActivity.selectedArticle != null) {
                    // The progress dialog shows while the new article renders; on the paths here
                    // it is only dismissed on failure.
                    progressDialog.show();
                    nsScrollView.stopNestedScroll(0);
                    // Scrolling by the negative current offsets returns to the top, so a scrollY
                    // of 1200 gives a dy of -1200 ending at 0.
                    nsScrollView.smoothScrollBy(0 - nsScrollView.getScrollX()
                            , 0 - nsScrollView.getScrollY());
                    rlError.setVisibility(View.GONE);
                    if (articleAdapter != null) {
                        // Native ads held by the related-list adapter are released before the next
                        // article loads.
                        articleAdapter.destroyNativeAds();
                    }
                    loadArticle();
                    // In auto-speak mode, current speech is stopped and a task is scheduled 2500
                    // ms later, after loadArticle has set the new text.
                    if (isAutoSpeak) {
                        if (ttsSupported && tts != null) {
                            tts.stop();
                        }
                        new Handler().postDelayed(new RelatedArticlesTask(this, 1), 2500);
                    }

                    if (articles.get(pos) != null) {
                        // The event label carries the id of the article that was opened.
                        String str = "Read more: " + articles.get(pos).id;
                        Utils.logEvent(analytics, TAG, "DETAIL_ARTICLE", str);
                    }
                }
            }
        } catch (Exception e) {
            Utils.dismissDialog(progressDialog);
            Utils.logException(e);
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called: it would finish the screen before the ad shows.
        // Closing is left to finish or to the interstitial ad call.
        try {
            // Without ads the screen closes directly; otherwise the action is counted and
            // AppState.showInterstitial is called with true.
            if (!AppState.adsAllowed) {
                finish();
                return;
            }
            AppState.incrementActionCount();
            AppState.showInterstitial(this, true);
        } catch (Exception e) {
            // Any failure still closes the screen so the user is not left unable to go back.
            finish();
            Utils.logException(e);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail_article, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final void onDestroy() {
        // Releases, in order, the banner, the native ad, the ad container's child views, the
        // adapter's native ads and the speech engine.
        super.onDestroy();
        if (adHelper != null) {
            adHelper.destroy();
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        if (adView != null) {
            adView.removeAllViews();
            adView = null;
        }
        if (articleAdapter != null) {
            articleAdapter.destroyNativeAds();
        }
        if (ttsSupported && tts != null) {
            tts.stop();
            // stop halts speech first; shutdown then frees the engine, which must not be used
            // afterwards.
            tts.shutdown();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            int itemId = item.getItemId();
            Utils.hideKeyboard(this);
            // Only the settings item opens TTS settings, but the TTS_SETTINGS event below is
            // logged for every item.
            if (itemId == R.id.action_settings) {
                Intent intent = new Intent();
                // The action string opens the system text-to-speech settings;
                // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                intent.setAction("com.android.settings.TTS_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Makes the next onResume rebuild the engine so changes made in settings are
                // picked up.
                settingsOpened = true;
            }
            Utils.logEvent(analytics, TAG, "DETAIL_ARTICLE", "TTS_SETTINGS");
        } catch (Exception e) {
            Utils.dismissDialog(progressDialog);
            Utils.logException(e);
        }
        // The superclass still handles the item, including items this method ignores.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Ads are paused and speech stopped so neither keeps running while the screen is not in
        // the foreground.
        super.onPause();
        if (adHelper != null) {
            adHelper.pause();
        }
        if (ttsSupported && tts != null) {
            tts.stop();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resume();
        }
        // The engine is recreated (the old one shut down) only after a return from TTS settings.
        // Other resumes keep the existing instance.
        if (ttsSupported && settingsOpened) {
            if (tts != null) {
                // The old engine is shut down before initTextToSpeech replaces it.
                tts.shutdown();
            }
            initTextToSpeech();
            settingsOpened = false;
        }
        // Every resume turns auto-speak off and resets the favorite button to its not-favorite
        // icon.
        isAutoSpeak = false;
        ibFav.setImageResource(R.drawable.ic_favorite_not_fav_light_24dp);
    }
}
