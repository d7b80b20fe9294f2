/*
 * Lists picture quotes for one category, optionally narrowed by a tag chosen from a chip row.
 * onCreate reads the category and a "name@value" tag from the intent, then either reloads by that
 * tag or lets loadByCategory choose between stored favourites and fetchQuotes. fetchQuotes takes a
 * cached set for the default tag and otherwise builds a Firebase query and hands it to a
 * background task. loadCachedQuotes falls back from the in-memory list to JSON stored in prefs and
 * then to one network fetch. showQuotes shuffles the list, publishes it through
 * MainActivity.selectedQuoteList for a new adapter and schedules a follow-up runnable.
 */
package com.galnonia.torvevio.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.Query;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.QuoteImage;

import base.BaseActivity;

import app.actions.DownloadImageTarget;
import app.actions.PictureQuotesClickListener;
import app.actions.PictureQuotesRunnable;

import app.adapters.ImageQuotesAdapter;

import app.quotes.AppState;
import app.quotes.Prefs;
import app.quotes.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PictureQuotesListActivity extends BaseActivity {

    /**
     * Used as the source name in every analytics event logged by this screen.
     */
    public final String logTag = getClass().getSimpleName();
    public PictureQuotesListActivity self = null;
    public LinearLayout noQuotesLayout = null;
    public FrameLayout adContainer;
    public AdView adView;
    public Prefs prefs = null;
    public FirebaseAnalytics analytics;
    public RecyclerView recyclerView = null;
    public ImageQuotesAdapter adapter = null;
    public LinearLayout noInternetLayout = null;
    public LinearLayout contentLayout = null;
    /**
     * Sampled once in onCreate; fetchQuotes relies on this value rather than checking the network
     * again, while onCreate and loadFavourites check afresh.
     */
    public boolean hasInternet = false;
    /**
     * Read from prefs in onCreate, together with tapCount, which defaults to 0 when nothing is
     * stored.
     */
    public boolean showFullScreenToast = false;
    public boolean isLoading = false;
    /**
     * Set when fetchQuotes runs with a non-empty tag argument; loadCachedQuotes then stops asking
     * for another fetch, so its empty-cache fallback fetches at most once per screen.
     */
    public boolean isCategoryLoaded = false;
    public String mainCategoryName = "";
    /**
     * Raw list of QuoteImage objects; after a restore from JSON it is a fixed-size list, so the
     * code here only reads and shuffles it.
     */
    public List quoteImages = null;
    public AppCompatImageView emptyStateImage;

    public Dialog progressDialog;
    public QuoteImage selectedQuote = null;

    public static final int DEFAULT_DELAY = 0;

    /**
     * Extra wait added to Utils.UI_DELAY before the runnable posted in showQuotes runs: 0 for
     * cached or favourite data, 1500 once fetchQuotes starts a network load, giving UI_DELAY +
     * 1500 ms.
     */
    public int delayMillis = DEFAULT_DELAY;
    public int tapCount = 0;
    public ChipGroup tagChipGroup = null;
    public FirebaseDatabase quoteLoader;
    /**
     * Query built by fetchQuotes for the background task: either the whole node or only the
     * children whose "tag" field equals selectedTagValue.
     */
    public Query currentLoadTask;
    /**
     * Name part of the active tag; set to defaultTag when the intent carries no tag.
     */
    public String selectedTag = "";
    /**
     * Name part of the first entry in selectedTags; loads for this tag may use the cached set.
     */
    public String defaultTag = "";

    /**
     * Value part of the intent's tag; empty means the query is not filtered.
     */
    public String selectedTagValue = "";
    /**
     * Entries in "name@value" form from Utils.parseSelectedTags; the first one defines defaultTag
     * and each one becomes a chip.
     */
    public String[] selectedTags;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_quote_list);

        try {
            this.self = this;
            contentLayout = findViewById(R.id.content_layout);
            progressDialog = Utils.createProgressDialog(PictureQuotesListActivity.this);
            analytics = FirebaseAnalytics.getInstance(PictureQuotesListActivity.this);

            try {
                adContainer = findViewById(R.id.ad_view_container);
                if (AppState.adsAllowed) {
                    adView = new AdView(this);
                    // Ad setup is posted to the container's queue, so it runs later on the UI
                    // thread instead of inside onCreate.
                    adContainer.post(new PictureQuotesRunnable(this,
                            1));
                }
            } catch (Exception e) {
                Utils.logException(e);
            }

            hasInternet = Utils.isNetworkAvailable(self);
            quoteLoader = FirebaseDatabase.getInstance();

            prefs = Prefs.getInstance(getApplicationContext());
            showFullScreenToast = prefs.getBoolean("KEY_FULL_SCREEN_PICTURE_QUOTE_TOAST");
            tapCount = prefs.getInt("KEY_FULL_SCREEN_PICTURE_QUOTE_TAP_COUNT", 0);
            // Resets the list shared through MainActivity; showQuotes replaces it with the loaded
            // quotes and onDestroy clears it.
            MainActivity.selectedQuoteList = new ArrayList<>();
            quoteImages = new ArrayList<>();
            mainCategoryName = getIntent().getStringExtra("MAIN_CATEGORY_NAME");
        } catch (Exception e) {
            Utils.logException(e);
        }

        try {

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setTitle(mainCategoryName);

            toolbar.setNavigationOnClickListener(new PictureQuotesClickListener(this, 0));

            recyclerView = findViewById(R.id.quote_list);
            noQuotesLayout = findViewById(R.id.no_quote_layout);
            emptyStateImage = findViewById(R.id.emptyStateImg);
            tagChipGroup = findViewById(R.id.chip_group);

            try {
                noInternetLayout = findViewById(R.id.no_internet_layout);
                MaterialButton tryAgainButton = findViewById(R.id.bt_try_again);
                tryAgainButton.setOnClickListener(new PictureQuotesClickListener(this, 1));
            } catch (Exception e) {
                // A failure here only dismisses the dialog and logs, and setup carries on with the
                // tag parsing below.
                Utils.dismissDialog(progressDialog);
                Utils.logException(e);
            }

            // This local shadows the field of the same name; the field is written through
            // this.selectedTag below.
            String selectedTag = getIntent().getStringExtra("SELECTED_TAG");
            selectedTags = Utils.parseSelectedTags(selectedTag, MainActivity.imageSetInfo);

            // Parse and set the default tag
            if (selectedTags != null && selectedTags.length > 0) {
                // Example: an entry "Love@love" gives defaultTag "Love". An entry without "@"
                // makes index 1 throw, and the outer catch then skips the rest of the setup.
                String[] firstTagParts = selectedTags[0].trim().split("@");
                defaultTag = firstTagParts[0].trim(); // Set the default tag
                String defaultTagValue = firstTagParts[1].trim();
            }


            // Parse and set the selected tag
            if (selectedTag != null && !selectedTag.isEmpty()) {
                // Example: "Motivation@mot" sets selectedTag to "Motivation" and selectedTagValue
                // to "mot", and that value later filters the query.
                String[] parts = selectedTag.split("@");
                this.selectedTag = parts[0].trim();
                this.selectedTagValue = parts[1].trim();
            } else {
                this.selectedTag = this.defaultTag; // Fallback to default
            }


            // A tag value from the intent forces a filtered reload; without one, the category
            // decides what is loaded.
            if (Utils.isNetworkAvailable(this)) {
                if (!selectedTagValue.isEmpty())
                    reloadQuotes();
                else
                    loadByCategory();
            } else {
                Utils.dismissDialog(progressDialog);
                showNoInternet();
            }


            // Add chips for each parsed tag
            if (selectedTags != null && selectedTags.length > 0) {
                // Chips are added after loading has started; addTagChip checks the one whose name
                // equals this.selectedTag.
                for (String tag : selectedTags) {
                    addTagChip(tag.trim());
                }
            }


            // The listener is attached only after the chips exist, so the setChecked call in
            // addTagChip does not reach it.
            tagChipGroup.setOnCheckedStateChangeListener(new selection.CheckedChangeListener(25, this));
            // Show the chip group for the wallpaper category when online
            if (hasInternet && mainCategoryName.equals("Quote Wallpapers")) {
                tagChipGroup.setVisibility(View.VISIBLE);
            }

            Utils.logEvent(analytics, logTag, "LIST_IMAGE_QUOTES",
                    this.selectedTag);

        } catch (Exception e) {
            Utils.dismissDialog(progressDialog);
            Utils.logException(e);
        }
    }

    /**
     * Builds one checkable chip from a "name@value" entry: the name becomes the label and the
     * value is stored as the view tag. An entry without "@" throws at index 1, and only this chip
     * is skipped.
     */
    public final void addTagChip(String tagValue) {
        try {
            String[] tagParts = tagValue.split("@");
            String tagText = tagParts[0];
            String tagVal = tagParts[1];


            Chip chip = new Chip(this, null);

            chip.setChipDrawable(ChipDrawable.createFromAttributes
                    (this, null, 0, R.style.CustomChipStyle));
            chip.setText(tagText);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); // Set text size in SP
            chip.setTag(tagVal); // Set tag value

            chip.setCheckable(true);
            // Minimum width is in pixels, so chips with short labels still share a common width.
            chip.setMinimumWidth(200);
            chip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            // Add chip to ChipGroup
            tagChipGroup.addView(chip);

            // Pre-select the tag passed in
            if (tagText.equals(selectedTag)) {
                chip.setChecked(true);
            }
        } catch (Exception e) {
            Utils.dismissDialog(progressDialog);
            Utils.logException(e);
        }
    }

    /**
     * Favourites come from prefs, but a network connection is still required before they are
     * shown; a null or empty list shows the empty-state layout instead.
     */
    public final void loadFavourites() {
        try {
            if (Utils.isNetworkAvailable(self)) {
                quoteImages = prefs.getFavourites();
                if (quoteImages != null && quoteImages.size() > 0) {
                    showQuotes();
                } else {
                    Utils.dismissDialog(progressDialog);
                    noQuotesLayout.setVisibility(View.VISIBLE);
                    // The empty-state image rises 50 px over 750 ms after a one-second delay,
                    // decelerating as it goes.
                    ViewPropertyAnimatorCompat animatorBuilder = ViewCompat.animate(emptyStateImage);
                    animatorBuilder.translationY(-50);
                    animatorBuilder.setDuration(750);
                    animatorBuilder.setStartDelay(1000);
                    animatorBuilder.setInterpolator(new DecelerateInterpolator(1.2f));
                    animatorBuilder.start();
                }
            } else {
                Utils.dismissDialog(progressDialog);
                showNoInternet();
            }
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(progressDialog);
        }
    }

    /**
     * A non-empty tag argument forces the "quotes" node and sets isCategoryLoaded; an empty one
     * uses the node named in prefs, defaulting to "quotes".
     */
    public final void fetchQuotes(String tag) {
        try {

            // For the default tag, a JSON copy kept for the session in MainActivity.pictureQuotesJson
            // takes priority over any network fetch.
            if (selectedTag.equals(defaultTag) && MainActivity.pictureQuotesJson != null && !MainActivity.pictureQuotesJson.isEmpty()) {
                // The session copy only decides this branch; loadCachedQuotes itself reads
                // quoteImages or the JSON stored in prefs.
                loadCachedQuotes();
                Utils.logEvent(analytics, logTag, "FIREBASE_DB", "SESSION_COPY");
            } else {
                if (hasInternet) {
                    delayMillis = 1500;
                    String repoTag = prefs.getString("KEY_PICTURE_QUOTE_SET", "quotes");
                    if (!tag.isEmpty()) {
                        repoTag = "quotes";
                        isCategoryLoaded = true;
                    }
                    // When the prefs value is empty or null, no query is made and an error
                    // snackbar is shown.
                    if (repoTag != null && !repoTag.isEmpty()) {
                        // A chosen tag value limits the set to the pictures with that tag.
                        currentLoadTask = selectedTagValue.isEmpty() ? quoteLoader.getReference(repoTag) : quoteLoader.getReference(repoTag).orderByChild("tag").equalTo(selectedTagValue);

                        // The query is run by a task on a new single-thread executor; calling
                        // shutdown right after execute lets that one task finish and then ends the
                        // thread.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new tasks.ScreenTask(5,
                                this));
                        executor.shutdown();
                    } else {
                        Utils.dismissDialog(progressDialog);
                        Utils.showSnackbar(contentLayout, recyclerView, getString(R.string.msg_something_went_wrong), Snackbar.LENGTH_SHORT);
                    }
                } else {
                    Utils.dismissDialog(progressDialog);
                    Utils.showSnackbar(contentLayout, recyclerView, getString(R.string.text_network_unavailable), Snackbar.LENGTH_SHORT);
                }
            }
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(progressDialog);
        }
    }

    /**
     * Replaces a non-null list with an empty one before fetching, so a later loadCachedQuotes
     * finds nothing in memory and reads prefs; a null list stays null.
     */
    public final void reloadQuotes() {
        try {
            if (quoteImages != null)
                quoteImages = new ArrayList<>();
            fetchQuotes("");
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(progressDialog);
        }
    }

    /**
     * Only Favourites takes a different path; every other name, including the three listed, calls
     * fetchQuotes with an empty tag.
     */
    public final void loadByCategory() {
        try {
            if (mainCategoryName.equals("Quote Wallpapers")) {
                fetchQuotes("");
            } else if (mainCategoryName.equals("Latest Quotes")) {
                fetchQuotes("");
            } else if (mainCategoryName.equals("Random")) {
                fetchQuotes("");
            } else if (mainCategoryName.equals("Favourites")) {
                loadFavourites();
            } else {
                fetchQuotes("");
            }
        } catch (Exception e) { // Handle exception and ensure progress dialog is dismissed
            Utils.dismissDialog(progressDialog);
            Utils.logException(e);
        }
    }

    /**
     * Shuffles quoteImages in place, copies it into MainActivity.selectedQuoteList and builds a
     * new layout manager and adapter over that copy. A scroll listener is added on each call.
     */
    public final void showQuotes() {
        try {
            if (quoteImages != null && quoteImages.size() > 0) {
                Collections.shuffle(quoteImages);
                MainActivity.selectedQuoteList = new ArrayList<>(quoteImages);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                adapter = new ImageQuotesAdapter(this,
                        MainActivity.selectedQuoteList, analytics);
                recyclerView.setAdapter(adapter);
                adapter.itemCallback =
                        new listeners.AdapterCallback(5, this);
                recyclerView
                        .addOnScrollListener(
                                new scroll.ScrollCallback(2, this));
            } else {
                Utils.dismissDialog(progressDialog);
            }
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(progressDialog);
        }
        // Posted whether or not quotes were shown or an exception occurred, after Utils.UI_DELAY
        // plus delayMillis, for example plus 1500 ms after a network fetch.
        new
                Handler()
                .postDelayed(new PictureQuotesRunnable(this, 0), Utils.UI_DELAY +
                        delayMillis);
    }

    /**
     * Tries three sources in order: the in-memory quoteImages, the JSON stored under
     * KEY_QUOTE_IMAGES_DATA, and finally one fetch of the "quotes" node.
     */
    public final void loadCachedQuotes() {
        try {
            if (quoteImages != null && quoteImages.size() > 0) {
                quoteImages.size();
                showQuotes();
                // Only the default tag's set is saved, as JSON in prefs and in
                // MainActivity.pictureQuotesJson, so later default-tag loads in fetchQuotes take
                // the cached branch. The saved order is the shuffled one.
                if (selectedTag.equals(defaultTag)) {
                    Gson jsonHelper = new Gson();
                    String json = jsonHelper.toJson(MainActivity.selectedQuoteList);
                    prefs.putString("KEY_QUOTE_IMAGES_DATA", json);
                    MainActivity.pictureQuotesJson = json;
                }
            } else {
                String imagesData =
                        prefs.getString("KEY_QUOTE_IMAGES_DATA", null);
                if (imagesData != null && !imagesData.isEmpty()) {
                    Gson jsonHelper = new Gson();
                    // Arrays.asList returns a fixed-size list backed by the parsed array:
                    // shuffling it works, but adding to it would throw.
                    quoteImages =
                            Arrays.asList((Object[]) jsonHelper.fromJson(imagesData, QuoteImage[].class));
                    showQuotes();
                    Utils.logEvent(analytics, logTag, "FIREBASE_DB", "SHARED_PREFS");
                } else if (isCategoryLoaded == false) { // Fetch the default set when nothing is cached
                    fetchQuotes("quotes");
                } else {
                    Utils.dismissDialog(progressDialog);
                    Utils.showSnackbar(contentLayout, recyclerView, getString(R.string.msg_something_went_wrong), Snackbar.LENGTH_SHORT);
                }
            }
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(progressDialog);
        }
    }

    public final void showNoInternet() {
        try {
            noInternetLayout.setVisibility(View.VISIBLE);
            Utils.logEvent(analytics, logTag, "LIST_IMAGE_QUOTES", "NO_INTERNET");
        } catch (Exception e) {
            Utils.dismissDialog(progressDialog);
            Utils.logException(e);
        }
    }

    /**
     * Shows the dialog and raises AppState.activeLoads by one before Glide decodes the image at
     * the URL built by Utils.getImageUrl as a bitmap into a DownloadImageTarget.
     */
    public static void loadQuoteImage(PictureQuotesListActivity activity, QuoteImage selectedQuote) {
        try {
            activity.progressDialog.show();
            AppState.activeLoads++;
            String imageUrl = Utils.getImageUrl(selectedQuote.getP());
            RequestBuilder requestBuilder = Glide.with(activity)
                    .asBitmap()
                    .load(imageUrl);
            requestBuilder.into(new DownloadImageTarget(activity,
                    1));
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called: it would finish the screen before the ad shows.
        // Closing is left to finish or to the interstitial ad call.
        try {
            if (!AppState.adsAllowed) {
                finish();
            } else {
                AppState.resetAdTimer();
                AppState.showInterstitial(this, true);
            }
        } catch (Exception e) {
            finish();
            Utils.logException(e);
        }
    }

    /**
     * Releases the banner and drops the shared quote list and local references, so the static
     * MainActivity field no longer holds this screen's data.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (adView != null) {
            adView.destroy();
        }
        if (adapter != null) {
            adapter = null;
        }
        if (MainActivity.selectedQuoteList != null) {
            MainActivity.selectedQuoteList = null;
        }
        if (quoteImages != null) {
            quoteImages = null;
        }
    }

    @Override
    public final void onPause() {
        // The banner is paused before the superclass pause and resumed only after the superclass
        // resume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Prefs are committed each time the screen comes back to the foreground.
        prefs.commit();
    }
}
