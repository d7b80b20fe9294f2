/*
 * Shows a swipeable pager of quote images from the shared MainActivity.selectedQuoteList, starting
 * at the STORY_POS extra, with buttons to favourite, download, share, reload and step between
 * images. onCreate reads the intent and preferences, wires every button to onClick and builds the
 * pager. onClick dispatches by view id to toggleFavourite, loadImageForSave, reloadImage or
 * showPopupMenu. These actions index the list by storyPos and show the shared progressDialog,
 * which this class dismisses only on failure. A banner AdView exists only when ads are allowed,
 * and the lifecycle methods forward pause, resume and destroy to it.
 */
package com.galnonia.torvevio.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.R;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.DetailQuoteImageTask;
import app.actions.DownloadImageTarget;
import app.actions.MenuItemClickHandler;
import app.actions.QuoteImagePagerAdapter;
import app.actions.QuotePageListener;
import app.actions.ReloadRequestListener;

import app.quotes.AppState;
import app.quotes.BackgroundUtils;
import app.quotes.Prefs;
import app.quotes.Utils;

import com.galnonia.torvevio.models.QuoteImage;

import java.util.ArrayList;

public class DetailQuoteImageActivity extends AppCompatActivity implements View.OnClickListener {
    public DetailQuoteImageActivity activity = null;
    /**
     * Mirrors the KEY_SWIPE_QUOTE_TOAST preference, so the swipe hint toast is shown at most once,
     * both across launches and within this instance.
     */
    public boolean swipeToastShown = false;
    public boolean swipeMessageShown = false;
    public boolean imageReloaded = false;
    public FirebaseAnalytics analytics;
    public Dialog progressDialog = null;
    public Prefs prefs = null;
    /**
     * Index into MainActivity.selectedQuoteList of the quote that favourite, download and reload
     * act on. It starts from the STORY_POS extra, or 0 when that extra is absent. These actions
     * read it rather than the pager's current item, so it must track the shown page for them to
     * hit the right quote.
     */
    public int storyPos;
    public String quoteText = "";
    public String serveUrl = "";
    public boolean isFromNotification = false;
    public RelativeLayout rootLayout;
    public LinearLayout bottomLayout = null;
    /**
     * Its tag holds the drawable id it currently shows, and toggleFavourite reads that tag as the
     * favourite state, so image and tag must always be set together.
     */
    public AppCompatImageView favouriteButton;
    public LinearLayout shareButton;
    public LinearLayout downloadButton;
    public AppCompatImageView backButton;
    public LinearLayout leftButton;
    public LinearLayout rightButton;
    public AppCompatImageView moreButton;
    public AppCompatImageView reloadButton;
    public ViewPager viewPager = null;
    public FrameLayout adContainer;
    /**
     * Stays null unless ads were allowed at creation, which is why each lifecycle method checks it
     * before use.
     */
    public AdView adHelper;
    public LinearLayout favouriteContainer;
    public String creditUrl = "";

    public final String tag = getClass().getSimpleName();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_quote_image);
        try {
            activity = this;
            // Created once here and reused by loadImageForSave, reloadImage and toggleFavourite.
            progressDialog = Utils.createProgressDialog(this);
            Utils.setupActivity(this);
            analytics = FirebaseAnalytics.getInstance(this);
            /* admob banner */
            try {
                adContainer = findViewById(R.id.adContainer);
                if (AppState.adsAllowed) {
                    adHelper = new AdView(this);
                    // The task is posted to the container rather than run inline, so it runs later
                    // on the UI thread, after this setup has finished.
                    adContainer.post(new DetailQuoteImageTask(this, 2));
                }
            } catch (Exception e) {
                Utils.logException(e);
            }
            Intent intent = getIntent();
            storyPos = intent.getIntExtra("STORY_POS", 0);
            isFromNotification = intent.hasExtra("IS_FROM_NOTIFICATION") ? intent.getBooleanExtra("IS_FROM_NOTIFICATION", false) : false;
            serveUrl = intent.hasExtra("SERVE_URL") ? intent.getStringExtra("SERVE_URL") : "";
            prefs = Prefs.getInstance(getApplicationContext());
            swipeToastShown = prefs.getBoolean("KEY_SWIPE_QUOTE_TOAST");
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(progressDialog);
        }
        // This is a separate try block, so a failure while reading the intent or preferences above
        // does not stop the views from being found and wired.
        try {
            rootLayout = findViewById(R.id.detailQuoteImageActivityLayout);
            bottomLayout = findViewById(R.id.bottomLayout);
            backButton = findViewById(R.id.backButton);
            moreButton = findViewById(R.id.moreButton);
            reloadButton = findViewById(R.id.reloadButton);
            favouriteButton = findViewById(R.id.favouriteIcon);
            AppCompatImageView shareIcon = findViewById(R.id.shareIcon);
            AppCompatImageView downloadIcon = findViewById(R.id.downloadIcon);
            AppCompatImageView rightNavIcon = findViewById(R.id.rightNavIcon);
            AppCompatImageView leftNavIcon = findViewById(R.id.leftNavIcon);
            favouriteContainer = findViewById(R.id.favouriteContainer);
            downloadButton = findViewById(R.id.downloadButton);
            shareButton = findViewById(R.id.shareButton);
            leftButton = findViewById(R.id.leftButton);
            rightButton = findViewById(R.id.rightButton);
            favouriteContainer.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            reloadButton.setOnClickListener(this);
            setupViewPager();
            // The initial icon reflects whether the quote at storyPos is already stored as a
            // favourite. With a null or empty list, the icon and tag are left untouched.
            if (MainActivity.selectedQuoteList != null && MainActivity.selectedQuoteList.size() > 0) {
                QuoteImage qoute = MainActivity.selectedQuoteList.get(storyPos);
                int favo_icon = prefs.isFavourite(qoute) ? R.drawable.ic_favorite : R.drawable.ic_favorite_not_selected;
                favouriteButton.setImageResource(favo_icon);
                favouriteButton.setTag(favo_icon);
            }
            // After Utils.delayMillis, shows the swipe hint only when ads are allowed and it was
            // never shown. The toast is cancelled 3000 ms after showing, and the preference is
            // written so later launches skip it.
            new Handler().postDelayed(() -> {
                if (AppState.adsAllowed && !swipeToastShown) {
                    try {
                        final Toast toast = Utils.makeSwipeToast(activity, 4);
                        toast.show();
                        prefs.putBoolean("KEY_SWIPE_QUOTE_TOAST", true);
                        new Handler().postDelayed(toast::cancel, (1000 * 3));
                        swipeToastShown = true;
                    } catch (Exception e) {
                        Utils.logException(e);
                    }
                }
            }, Utils.delayMillis);
            AppState.loadInterstitial(activity);
        } catch (Exception e) {
            Utils.showSnackbar(rootLayout, bottomLayout, getString(R.string.STR_ERROR), Snackbar.LENGTH_SHORT);
            Utils.logException(e);
            Utils.dismissDialog(progressDialog);
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // With ads enabled the activity is not finished here; the interstitial is loaded and
            // shown in its place, so leaving depends on what showInterstitial does next.
            if (!AppState.adsAllowed) {
                finish();
            } else {
                AppState.loadInterstitial(this);
                AppState.showInterstitial(this, true);
            }
        } catch (Exception e) {
            // On any exception the activity finishes anyway, so back never gets stuck on an ad
            // failure.
            finish();
            Utils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            Utils.clickFeedback(this);
            Utils.animateClick(this, v);
            int c_id = v.getId();
            String button = "";
            // Favourite, download and share each call showInterstitial with false before their
            // action. Back, reload and more leave button empty, so the shared event log below is
            // skipped; reload logs its own event instead.
            if (c_id == R.id.favouriteContainer) {
                button = "PIC_FAVOURITE";
                AppState.showInterstitial(this, false);
                toggleFavourite();
            } else if (c_id == R.id.downloadButton) {
                button = "PIC_DOWNLOAD";
                AppState.showInterstitial(this, false);
                loadImageForSave();
            } else if (c_id == R.id.shareButton) {
                button = "PIC_SHARE";
                AppState.showInterstitial(this, false);
                // Share and download both go through loadImageForSave.
                loadImageForSave();
            } else if (c_id == R.id.leftButton) {
                button = "LEFT_BUTTON";
                // Left wraps around: from item 0 the target -1 becomes the last index, so with 5
                // quotes it goes to 4.
                int position = viewPager.getCurrentItem() - 1;
                if (MainActivity.selectedQuoteList != null && position < 0) {
                    position = MainActivity.selectedQuoteList.size() - 1;
                }
                viewPager.setCurrentItem(position);
            } else if (c_id == R.id.rightButton) {
                button = "RIGHT_BUTTON";
                // Right wraps the other way: with 5 quotes, from item 4 the target 5 exceeds the
                // last index 4 and becomes 0.
                int position = viewPager.getCurrentItem() + 1;
                if (MainActivity.selectedQuoteList != null && position > (MainActivity.selectedQuoteList.size() - 1)) {
                    position = 0;
                }
                viewPager.setCurrentItem(position);
            } else if (c_id == R.id.backButton) {
                button = "";
                onBackPressed();
            } else if (c_id == R.id.reloadButton) {
                button = "";
                reloadImage();
                Utils.logEvent(analytics, tag, "DETAIL_IMAGE_QUOTE","RELOAD IMAGE");
            } else if (c_id == R.id.moreButton) {
                button = "";
                showPopupMenu(v);
            }
            if (!button.isEmpty()) {
                Utils.logEvent(analytics,tag, "DETAIL_IMAGE_QUOTE", button);
            }
        } catch (Exception e) {
            Utils.logException(e);
            Utils.showSnackbar(rootLayout, bottomLayout, getString(R.string.STR_ERROR), Snackbar.LENGTH_SHORT);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {
            adHelper.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adHelper != null) {
            adHelper.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resume();
        }
        getApplicationContext();
        Prefs.refreshSettings();
        // After Utils.delayMillis, pulses the visible image by finding the current page through
        // its tag, "View" plus its index, so the adapter must tag its pages that way. With a
        // repeat count of 3, the fade from 0.5 to 1.0 alpha plays four times. A missing page only
        // logs an exception.
        new Handler().postDelayed(() -> {
            try {
                ViewPager viewPager = findViewById(R.id.quoteImageViewPager);
                final View pagerItemLayout = viewPager.findViewWithTag("View" + viewPager.getCurrentItem());
                AppCompatImageView mIvQuote = pagerItemLayout.findViewById(R.id.ivQuoteImg);
                Animation animation = new AlphaAnimation(0.5f, 1.0f);
                animation.setDuration(getResources().getInteger(R.integer.animationDuration));
                animation.setRepeatCount(3);
                animation.setRepeatMode(Animation.RESTART);
                mIvQuote.startAnimation(animation);
            } catch (Exception e) {
                Utils.logException(e);
            }
        }, Utils.delayMillis);
    }

    public void showPopupMenu(View v) {
        try {
            PopupMenu cPopupMenu = new PopupMenu(this, v);
            cPopupMenu.inflate(R.menu.detail_quote_image_menu);
            cPopupMenu.setOnMenuItemClickListener(new MenuItemClickHandler(0, this));
            cPopupMenu.show();
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    public final void loadImageForSave() {
        try {
            // With a null or empty list there is nothing to load, and the dialog is not shown.
            if (MainActivity.selectedQuoteList == null || MainActivity.selectedQuoteList.size() == 0) {
                return;
            }
            progressDialog.show();
            // The counter is incremented before the request starts, so it also counts loads that
            // later fail.
            AppState.imageLoadCount++;
            String quoteUrl = MainActivity.selectedQuoteList.get(storyPos).getP();
            quoteUrl = Utils.getImageUrl(quoteUrl);
            RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                    .asBitmap()
                    .load(quoteUrl);
            // The bitmap is delivered to a DownloadImageTarget built with this activity. This
            // method dismisses the dialog only when an exception is thrown here.
            requestBuilder.into(new DownloadImageTarget(this, 0));
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(progressDialog);
        }
    }

    public final void reloadImage() {
        try {
            int position = viewPager.getCurrentItem();
            // The current page view is found by its "View" plus index tag, as in onResume. If none
            // matches, the null view throws and the catch logs it.
            final View pagerItemLayout = viewPager.findViewWithTag("View" + viewPager.getCurrentItem());
            AppCompatImageView mIvQuote = pagerItemLayout.findViewById(R.id.ivQuoteImg);
            if (MainActivity.selectedQuoteList != null && MainActivity.selectedQuoteList.get(storyPos) != null) {
                progressDialog.show();
                // The URL comes from the quote at storyPos. When BackgroundUtils.useAltUrl is set,
                // Utils.buildImageUrl is given the resolved alternate CDN base; otherwise it gets
                // an empty string.
                String quoteUrl = Utils.buildImageUrl(MainActivity.selectedQuoteList.get(storyPos).getP(), BackgroundUtils.useAltUrl ? Utils.resolveBaseUrl(BackgroundUtils.cdnBaseUrlAlt) : "");
                // Loads into the current page's image view with a 15000 ms timeout, placeholder
                // and error drawables, a cross-fade, and disk caching of all variants. The result
                // goes to a ReloadRequestListener.
                Glide.with(this)
                        .load(quoteUrl)
                        .timeout(15000)
                        .error(R.drawable.ic_error_transparent_108)
                        .placeholder(R.drawable.ic_placeholder_transparent_108)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new ReloadRequestListener(0, this))
                        .into(mIvQuote);
            }
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(progressDialog);
        }
    }

    public final void toggleFavourite() {
        String addOrRemoved = "0";
        try {
            if (MainActivity.selectedQuoteList == null || MainActivity.selectedQuoteList.size() == 0) {
                return;
            }
            QuoteImage qoute = MainActivity.selectedQuoteList.get(storyPos);
            // The button tag, not the stored favourites, decides the branch. A tag equal to
            // ic_favorite removes the quote; anything else, including no tag at all, adds it.
            if (favouriteButton != null &&
                    favouriteButton.getTag() != null &&
                    (int) favouriteButton.getTag() == R.drawable.ic_favorite) {
                try {
                    // A failure while removing is logged here and the flow continues, so the
                    // snackbar, icon and tag still switch to not favourite.
                    ArrayList<QuoteImage> favourites = prefs.getFavourites();
                    if (favourites != null) {
                        favourites.remove(qoute);
                        prefs.saveFavourites(favourites);
                    }
                } catch (Exception e) {
                    Utils.logException(e);
                }
                Utils.logEvent(analytics,tag, "DETAIL_IMAGE_QUOTE","REMOVED_FAV");
            } else {
                prefs.addFavourite(qoute);
                addOrRemoved = "1";
                Utils.logEvent(analytics,tag, "DETAIL_IMAGE_QUOTE", "ADDED_FAV");
            }
            // addOrRemoved is "1" only after an add, and it chooses both the message and the new
            // icon and tag.
            final String msgToShow = addOrRemoved.equals("1") ? getString(R.string.txtAddedFavorite) : getString(R.string.txtRemoveFavorite);
            Utils.showSnackbar(rootLayout, bottomLayout, msgToShow, Snackbar.LENGTH_SHORT);
            if (addOrRemoved.equals("1")) {
                favouriteButton.setImageResource(R.drawable.ic_favorite);
                favouriteButton.setTag(R.drawable.ic_favorite);
                // Only the add path calls Utils.onFavouriteAdded.
                Utils.onFavouriteAdded(this, prefs, progressDialog, analytics);
            } else {
                favouriteButton.setImageResource(R.drawable.ic_favorite_not_selected);
                favouriteButton.setTag(R.drawable.ic_favorite_not_selected);
            }
        } catch (Exception e) {
            Utils.showSnackbar(rootLayout, bottomLayout, getString(R.string.STR_ERROR), Snackbar.LENGTH_SHORT);
            Utils.logException(e);
            Utils.dismissDialog(progressDialog);
        }
    }

    public final void setupViewPager() {
        try {
            viewPager = findViewById(R.id.quoteImageViewPager);
            QuoteImagePagerAdapter adapter = new QuoteImagePagerAdapter(this);
            viewPager.setAdapter(adapter);
            // The adapter is set before the starting page is selected, and the page listener is
            // added only afterwards.
            viewPager.setCurrentItem(storyPos);
            /* ViewPager on Page Scroll Listener */
            QuotePageListener pageListener = new QuotePageListener(this);
            viewPager.addOnPageChangeListener(pageListener);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }
}
