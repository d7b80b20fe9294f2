/*
 * Shows the quotes of one category named by the intent's extras. onCreate builds the views and
 * starts one of five loaders on the QuoteFormatter's executor, each answering through a
 * TextQuotesCallback with its own index. onCreate also shows an interstitial. showQuotes either
 * animates an empty state, or gives each quote a random background and binds the list to a
 * QuoteAdapter whose taps call copyQuote. The list lives in the static MainActivity.textQuotes,
 * which onCreate replaces with a new list and onDestroy sets to null.
 */
package com.galnonia.torvevio.activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.models.Quote;

import com.google.android.gms.ads.AdView;

import adapters.QuoteAdapter;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import base.BaseActivity;
import app.shared.QuoteFormatter;

import app.actions.TextQuotesCallback;
import app.actions.TextQuotesRunnable;

import app.db.CategoryQuoteLoader;
import app.db.FavouriteQuoteLoader;
import app.db.QuoteLoadTask;

import app.typeutil.QuoteCallbacks;

import app.background.TaskRunnable;

import app.quotes.AppState;
import app.quotes.BackgroundUtils;
import app.quotes.Prefs;
import app.quotes.Utils;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lists the text quotes of one category. Quotes are loaded asynchronously into the shared
 * MainActivity.textQuotes and shown through QuoteAdapter. Tapping an item copies its text.
 */
public class TextQuotesListActivity extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;
    public TextQuotesListActivity activity = null;
    public LinearLayout rootLayout = null;
    /**
     * Progress dialog made in onCreate; the catch blocks of onCreate, copyQuote, assignBackgrounds
     * and showQuotes dismiss it.
     */
    public Dialog dialog;
    public FirebaseAnalytics analytics;
    public Toolbar toolbar = null;
    public RecyclerView recyclerView = null;
    public QuoteAdapter adapter = null;
    public Prefs preferences = null;
    public QuoteFormatter quoteController = null;
    /**
     * Created only when AppState.adsAllowed is set, which is why onResume and onDestroy check it
     * for null.
     */
    public AdView adView = null;
    public boolean fullScreenToast;
    public FrameLayout adContainer = null;
    /**
     * Both come from intent extras: categoryName picks the loader, becomes the title and decides
     * the empty message, while categoryId goes only to CategoryQuoteLoader.
     */
    public String categoryName = "", categoryId = "";
    public LinearLayout emptyLayout = null;
    public final String TAG = getClass().getSimpleName();

    // Saves the given quote layout in the background and counts the download
    public static void downloadQuote(TextQuotesListActivity activity, RelativeLayout layout) {
        // A null layout does nothing, so the counter only rises when there is a layout to hand to
        // the task.
        if (layout != null) {
            try {
                // Counted before the task starts, so the total includes saves that fail later
                // inside TaskRunnable.
                AppState.downloadCount++;
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new TaskRunnable(activity, 13, layout));
                // shutdown lets the submitted task finish, then lets the executor's thread end.
                executor.shutdown();
            } catch (Exception e) {
                Utils.showSnackbar(activity.rootLayout, activity.recyclerView, activity.getString(2131951752), -1);
                Utils.logException(e);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558444);
        // Two separate try blocks: a failure in this setup is logged, and the toolbar and loader
        // step below still runs.
        try {
            activity = TextQuotesListActivity.this;
            rootLayout = findViewById(2131362696);
            dialog = Utils.createProgressDialog(activity);
            analytics = FirebaseAnalytics.getInstance(activity);
            try {
                adContainer = findViewById(2131361883);
                if (AppState.adsAllowed) {
                    adView = new AdView(activity);
                    // View.post queues the runnable on the UI thread, so it runs after onCreate
                    // rather than inside it.
                    adContainer.post(new TextQuotesRunnable(this, 1));
                }
            } catch (Exception e) {
                Utils.logException(e);
            }
            final Intent intent = getIntent();
            // If this extra is missing, categoryName becomes null, and the equals chain below
            // throws, so its catch shows the empty layout and an error snackbar.
            categoryName = intent.getStringExtra("MAIN_CATEGORY_NAME");
            categoryId = intent.getStringExtra("MAIN_CATEGORY_ID");
            preferences = Prefs.getInstance(getApplicationContext());
            fullScreenToast = preferences.getBoolean("KEY_FULL_SCREEN_MODE_TOAST");
            quoteController = new QuoteFormatter(activity);
            // A fresh list replaces whatever was left in the shared field, before any loader is
            // started below.
            MainActivity.textQuotes = new ArrayList<>();
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(dialog);
        }
        try {
            toolbar = findViewById(2131362699);
            setSupportActionBar(toolbar);
            emptyLayout = findViewById(2131362697);
            recyclerView = findViewById(2131362698);
            recyclerView.setHasFixedSize(true);
            // Orientation 1 is vertical, and false keeps the normal item order.
            LinearLayoutManager manager = new LinearLayoutManager(this, 1, false);
            recyclerView.setLayoutManager(manager);

            // Each loader runs on the controller's executor and reports back through the callback
            if (categoryName.equals("Wisdom Quotes")) {
                quoteController.executor.execute(
                        new QuoteLoadTask(quoteController, new TextQuotesCallback(this, 0)));
            } else if (categoryName.equals("Random")) {
                quoteController.executor.execute(
                        new FavouriteQuoteLoader(1, quoteController, new TextQuotesCallback(this, 1)));
                // Replaced only after its loader has started, so the title set below shows this
                // resource text instead of Random.
                categoryName = getResources().getString(2131951884);
            } else if (categoryName.equals("Short Quotes")) {
                quoteController.executor.execute(
                        new QuoteCallbacks(quoteController, new TextQuotesCallback(this, 2)));
            } else if (categoryName.equals("Favourites")) {
                quoteController.executor.execute(
                        new FavouriteQuoteLoader(0, quoteController, new TextQuotesCallback(this, 3)));
            } else {
                // Every name not matched above loads by categoryId, with callback index 4.
                quoteController.executor.execute(
                        new CategoryQuoteLoader(quoteController, categoryId, new TextQuotesCallback(this, 4)));
            }

            toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
            setTitle(categoryName);
            // Passed false on entry; onBackPressed passes true on leaving.
            AppState.showInterstitial(TextQuotesListActivity.this, false);
        } catch (Exception e) {
            emptyLayout.setVisibility(View.VISIBLE);
            Utils.dismissDialog(dialog);
            Utils.logException(e);
            Utils.showSnackbar(rootLayout, recyclerView, getString(2131951752), -1);
        }
    }

    public final void copyQuote(int position) {
        try {
            // get throws for an index outside the list; the catch logs it and nothing is copied.
            if (MainActivity.textQuotes != null && MainActivity.textQuotes.get(position) != null) {
                Quote item = (Quote) MainActivity.textQuotes.get(position);
                // Html.fromHtml reduces the stored description to plain text, so <b>Hi</b> is
                // copied as Hi.
                String text = Html.fromHtml(item.getDescription()).toString();
                ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", text);
                clipboard.setPrimaryClip(clip);
                Utils.showSnackbar(rootLayout, recyclerView, getString(2131951723), -1);
            }
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(dialog);
        }
    }

    public final void assignBackgrounds(){
        try {
            if (MainActivity.textQuotes != null) {
                // The size is read once, and each non-null quote gets a new background id written
                // into it in place.
                for (int i = 0, listSize = MainActivity.textQuotes.size(); i < listSize; i++) {
                    if (MainActivity.textQuotes.get(i) != null) {
                        Quote item = (Quote) MainActivity.textQuotes.get(i);
                        boolean dbReady = BackgroundUtils.dbReady;
                        // Stays 1 if drawing the random number throws.
                        int backgroundId = 1;
                        try {
                            // Pick from backgrounds 2..33, or only 1..16 once the database is ready
                            Random random = new Random();
                            backgroundId = !BackgroundUtils.dbReady && !dbReady ? random.nextInt(32) + 2 : random.nextInt(16) + 1;
                        } catch (Exception e) {
                            Utils.logException(e);
                        }
                        item.setBackgroundId(backgroundId);
                    }
                }
            } else {
                Utils.showSnackbar(rootLayout, recyclerView, getString(2131951752), -1);
            }
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(dialog);
        }
    }

    public final void showQuotes() {
        try {
            // A null list and an empty list both lead to the empty state instead of an adapter.
            if (MainActivity.textQuotes == null || MainActivity.textQuotes.size() == 0) {
                LinearLayout linearLayout = findViewById(2131362694);
                TextView message = findViewById(2131362695);
                AppCompatImageView imageView = findViewById(2131362693);

                // Favourites keeps the layout's own text; every other category shows the no-quotes
                // message.
                if (!categoryName.equals("Favourites")) {
                    message.setText(getResources().getString(2131951748));
                }
                linearLayout.setVisibility(View.VISIBLE);
                ViewPropertyAnimatorCompat animation = ViewCompat.animate(imageView);
                // The image rises 50 pixels over 750 ms, starting one second after the empty state
                // appears, and slows as it ends.
                animation.translationY(-50.0F);
                animation.setDuration(750L);
                animation.setStartDelay(1000L);
                animation.setInterpolator(new DecelerateInterpolator(1.2F));
                animation.start();
            } else {
                // Backgrounds are set before the adapter is built, so the first bind already sees
                // them.
                assignBackgrounds();
                adapter = new QuoteAdapter(activity, MainActivity.textQuotes);
                recyclerView.setAdapter(adapter);
                // The listener's second argument is used as the list position of the tapped quote.
                adapter.itemClickListener = (view, id) -> copyQuote(id);
            }
            // Posted in both branches, so it runs after Utils.delayMillis whether or not any
            // quotes were found.
            new Handler().postDelayed(new TextQuotesRunnable(this, 0), Utils.delayMillis);

        } catch (Exception e) {
            Utils.showSnackbar(rootLayout, recyclerView, getString(2131951752), -1);
            Utils.logException(e);
            Utils.dismissDialog(dialog);
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // With ads on, this method resets ad state and passes true to showInterstitial without
            // calling finish itself; finish runs here only with ads off or when that path throws.
            if (AppState.adsAllowed) {
                AppState.resetAds();
                AppState.showInterstitial(TextQuotesListActivity.this, true);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
            Utils.logException(e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null)
            adView.destroy();
        if (quoteController != null) {
            // Releases the controller whose executor ran the loader, then drops the reference.
            quoteController.release();
            quoteController = null;
        }
        if (MainActivity.textQuotes != null) {
            // After this, copyQuote and assignBackgrounds see null and take their guarded
            // branches.
            MainActivity.textQuotes = null;
        }
        if (preferences != null) {
            // Stores the running total in AppState.downloadCount, which downloadQuote raises by
            // one for each call with a non-null layout.
            preferences.putInt("KEY_DOWNLOAD_COUNT", AppState.downloadCount);
        }
        if (adapter != null)
            adapter = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
        getApplicationContext();
        // Runs on every return to this screen, including the first one after onCreate.
        Prefs.refresh();
    }
}
