/*
 * Lets the user pick a background from a three-column grid or from online sources. The Unsplash
 * and Pixabay buttons are shown or hidden according to BackgroundUtils flags. A source click opens
 * OnlinePhotosListActivity for result with request code 889. When that screen returns OK with an
 * ONLINE_IMAGE_URL, the URL is passed on to this screen's caller and this screen finishes. The
 * shared progress dialog is dismissed on failure paths and after every returned result.
 */
package com.galnonia.torvevio.activities;

import app.actions.PulseButtonTask;
import base.NavigationBackListener;
import base.BaseActivity;
import app.quotes.AppState;
import app.quotes.BackgroundUtils;
import app.quotes.Utils;
import core.WallpaperBannerTask;
import listeners.ListItemClickListener;
import app.quotes.ui.CardAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.R;

public class WallpaperActivity extends BaseActivity implements View.OnClickListener {

    public final String className;
    public RelativeLayout rootLayout;
    /**
     * Hidden with GONE in onCreate when BackgroundUtils.unsplashEnabled is false.
     */
    public MaterialButton unsplashButton;
    public MaterialButton pixabayButton;
    /**
     * Container for both source buttons; onCreate makes it visible only when at least one source
     * is enabled.
     */
    public RelativeLayout sourceButtonsLayout;
    public RecyclerView photosRecyclerView;
    /**
     * Self-reference set in onCreate and used for click feedback; it is null before onCreate runs.
     */
    public WallpaperActivity activity;
    public Dialog progressDialog;
    public FirebaseAnalytics firebaseAnalytics;
    public AdView adHelper;
    public FrameLayout adContainer;


    public WallpaperActivity() {
        this.rootLayout = null;
        this.sourceButtonsLayout = null;
        this.photosRecyclerView = null;
        this.activity = null;
        this.className = this.getClass().getSimpleName();

    }

    /**
     * Needs a connection when clicked. Offline, it shows the no-network snackbar, dismisses the
     * dialog and starts nothing.
     */
    public final void openOnlinePhotos(final String type) {
        if (Utils.isNetworkAvailable(this)) {
            final Intent intent = new Intent(this, OnlinePhotosListActivity.class);
            intent.putExtra("TYPE", type);
            // 889 must match the request code checked in onActivityResult, or the returned URL is
            // ignored.
            this.startActivityForResult(intent, 889);
        } else {
            Utils.dismissDialog(this.progressDialog);
            Utils.showSnackbar(this.rootLayout, this.photosRecyclerView, this.getString(R.string.no_net_err_msg), -1);
        }
    }

    /**
     * Assigns the grid view and gives it three columns in one statement, then attaches a
     * CardAdapter with its click listener.
     */
    public final void setupGrid() {
        try {
            (this.photosRecyclerView = (RecyclerView) this.findViewById(R.id.photos_grid)).setLayoutManager(new GridLayoutManager(this, 3));
            final CardAdapter cardAdapter = new CardAdapter(this);
            this.photosRecyclerView.setAdapter(cardAdapter);
            cardAdapter.itemClickListener = new ListItemClickListener(8, this);
        } catch (Exception ex) {
            Utils.logException(ex);
            Utils.dismissDialog(this.progressDialog);
        }
        // Sits outside the try, so the button pulse is scheduled even when grid setup fails.
        new Handler().postDelayed(new PulseButtonTask(this), Utils.defaultDelay);
    }

    /**
     * Acts only on a non-null intent with RESULT_OK (-1) for request 889. A null URL leaves this
     * screen open.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null && resultCode == -1 && requestCode == 889) {
            try {
                final String stringExtra = intent.getStringExtra("ONLINE_IMAGE_URL");
                if (stringExtra != null) {
                    AppState.incrementActionCount();
                    final Intent intent2 = new Intent();
                    // The same URL is forwarded under the same key, so the caller reads it the
                    // same way this screen did.
                    intent2.putExtra("WALLPAPER_POSITION", 98);
                    intent2.putExtra("ONLINE_IMAGE_URL", stringExtra);
                    this.setResult(-1, intent2);
                    this.finish();
                }
            } catch (Exception ex) {
                Utils.logException(ex);
                Utils.dismissDialog(this.progressDialog);
            }
        }
        // Runs on every path, including results from other requests and cancelled picks.
        Utils.dismissDialog(this.progressDialog);
    }

    /**
     * setupGrid runs before the source visibility checks, so the grid exists even when both
     * sources are disabled.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_wallpaper);
        try {
            this.activity = this;
            this.progressDialog = Utils.createProgressDialog(this);
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            try {
                this.adContainer = (FrameLayout) this.findViewById(R.id.banner_ad);
                if (AppState.adsAllowed) {
                    this.adHelper = new AdView(this);
                    this.adContainer.post(new WallpaperBannerTask(19, this));
                }
            } catch (Exception ex) {
                Utils.logException(ex);
            }
        } catch (Exception ex2) {
            Utils.logException(ex2);
        }
        try {
            final Toolbar toolbar = (Toolbar) this.findViewById(R.id.home_toolbar);
            this.setToolbar(toolbar);
            toolbar.setTitle(this.getResources().getString(R.string.title_activity_wallpaper));
            toolbar.setNavigationOnClickListener(new NavigationBackListener(13, this));
            this.rootLayout = (RelativeLayout) this.findViewById(R.id.pictureRL);
            this.unsplashButton = (MaterialButton) this.findViewById(R.id.btnUnsplash);
            this.pixabayButton = (MaterialButton) this.findViewById(R.id.btnPixaby);
            this.sourceButtonsLayout = (RelativeLayout) this.findViewById(R.id.sourceRL);
            this.unsplashButton.setOnClickListener(this);
            this.pixabayButton.setOnClickListener(this);
            this.setupGrid();
            // 8 is View.GONE and 0 is View.VISIBLE. For example, with Unsplash off and Pixabay on,
            // only the Pixabay button shows and the container becomes visible. With both off, the
            // container's visibility is left as the layout sets it.
            if (!BackgroundUtils.unsplashEnabled) {
                this.unsplashButton.setVisibility(8);
            }
            if (!BackgroundUtils.pixabayEnabled) {
                this.pixabayButton.setVisibility(8);
            }
            if (BackgroundUtils.unsplashEnabled || BackgroundUtils.pixabayEnabled) {
                this.sourceButtonsLayout.setVisibility(0);
            }
            // false here, while the back press passes true.
            AppState.showInterstitial(this, false);
        } catch (Exception ex3) {
            Utils.logException(ex3);
        }
    }

    /**
     * When ads are allowed, this method does not call finish itself; on error it finishes and
     * logs.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (!AppState.adsAllowed) {
                this.finish();
            } else {
                AppState.incrementActionCount();
                AppState.showInterstitial(this, true);
            }
        } catch (Exception ex) {
            this.finish();
            Utils.logException(ex);
        }
    }

    /**
     * Click feedback and the action count run for every view. For example, a Pixabay click sets
     * the source to "pixabay", opens the online list and logs CHOOSE_BG with "pixabay".
     */
    @Override
    public void onClick(final View view) {
        Utils.clickFeedback(this.activity);
        AppState.incrementActionCount();
        final int id = view.getId();
        String source;
        if (id == R.id.btnUnsplash) {
            source = "unsplash";
            this.openOnlinePhotos(source);
        } else if (id != R.id.btnPixaby) {
            // Other views are still logged, with an empty source.
            source = "";
        } else {
            source = "pixabay";
            this.openOnlinePhotos(source);
        }
        Utils.logEvent(this.firebaseAnalytics, this.className, "CHOOSE_BG", source);
    }
}
