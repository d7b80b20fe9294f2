/*
 * Every button is routed through onClick, which first records the action in pendingAction. Saving
 * checks every storage permission, creates an app folder under the public Pictures directory and
 * hands the write to FileSaveTask on a single-thread executor with a main-looper Handler. Sharing
 * starts a TaskRunnable the same way, the wallpaper button opens a popup menu, and the open button
 * runs the media scanner over savedFile. When storage access is granted later, in
 * onRequestPermissionsResult or on return through onResume, a pending SAVE is retried. The shared
 * bitmaps in MainActivity are released in onDestroy except across a configuration change.
 */
package com.galnonia.torvevio.activities;

import androidx.core.content.ContextCompat;

import app.torvevio.core.DispatchWrapper;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.galnonia.torvevio.R;

import base.BaseActivity;

import app.actions.AdCallback;
import app.actions.QuotePreviewClickListener;
import app.actions.QuoteRatingRunnable;
import app.actions.WallpaperSetRunnable;
import app.actions.PreviewScanCompletedListener;

import app.quotes.AppState;
import app.quotes.BackgroundUtils;
import app.quotes.ReviewInfoListener;
import app.quotes.Prefs;
import app.quotes.Utils;

import com.google.android.play.core.review.ReviewManagerFactory;

import androidx.appcompat.view.ContextThemeWrapper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.appcompat.widget.PopupMenu;

/**
 * Shows the bitmap left in MainActivity.previewBitmap and offers save, share, wallpaper and
 * open actions on it.
 */
public class QuotePreviewActivity extends BaseActivity implements
        View.OnClickListener {
    public final String logTag = getClass().getSimpleName();
    public QuotePreviewActivity self = null;
    public LinearLayout saveButton, shareButton, previewButton, wallpaperButton,
            infoLayout;
    public AppCompatImageView previewImage = null;
    public AdView adView;
    public FrameLayout adContainer;
    public Prefs prefs = null;
    public Toolbar toolbar = null;
    public TextView headerText = null;
    public RelativeLayout rootLayout = null;
    /**
     * The open action proceeds only while this is non-null, and shows an error otherwise.
     */
    public File savedFile = null;
    /**
     * Taken from the FROM extra and empty when it is absent; "TEXT_QUOTE" selects runnable mode 0
     * in applyWallpaper, and the value is logged with the screen view.
     */
    public String sourceScreen = "";
    /**
     * Holds SAVE, SHARE, SET_WALLPAPER or PREVIEW for the last button pressed; only SAVE is
     * retried after a permission grant.
     */
    public String pendingAction = "";
    /**
     * While true, saveQuoteImage only shows a waiting message and returns.
     */
    public boolean isBusy = false;
    public Dialog progressDialog;
    /**
     * When true, the next onResume rechecks the permissions once and clears it.
     */
    public boolean awaitingPermissionReturn = false;
    public Dialog permissionDialog = null;
    /**
     * Decides in onCreate whether an in-app review flow is requested.
     */
    public boolean showRating = false;
    public FirebaseAnalytics analytics;

    public static final int DEFAULT_DELAY = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_preview);

        try {
            self = this;
            rootLayout = findViewById(R.id.preview_root_layout);

            progressDialog = Utils.createProgressDialog(QuotePreviewActivity.this);
            analytics = FirebaseAnalytics.getInstance(QuotePreviewActivity.this);

            // Runs first in the setup, before the intent and prefs are read.
            loadAd();


            if (getIntent().hasExtra("FROM")) {
                sourceScreen = getIntent().getStringExtra("FROM");
            } else {
                sourceScreen = "";
            }

            prefs = Prefs.getInstance(getApplicationContext());
            boolean enabled = prefs.getBoolean("KEY_APP_RATING");
            int visitCount = prefs.getInt("KEY_APP_LAUNCH_COUNT", 0);
            // Example: a launch count of 7, with the rating pref on, rating enabled in
            // BackgroundUtils and a network present, gives true; a count of 6 gives false.
            showRating = visitCount > 6 && enabled && BackgroundUtils.ratingEnabled &&
                    Utils.isNetworkAvailable(this);
        } catch (Exception e) {
            Utils.logException(e);
        }

        try {
            toolbar = findViewById(R.id.preview_toolbar);
            setSupportActionBar(toolbar);

            toolbar.setNavigationOnClickListener(new QuotePreviewClickListener(this, 0));

            previewImage =
                    findViewById(R.id.previewImage);

            saveButton = findViewById(R.id.saveButton);
            shareButton = findViewById(R.id.shareButton);
            wallpaperButton = findViewById(R.id.setWallpaperButton);
            previewButton = findViewById(R.id.previewButton);
            headerText = findViewById(R.id.text_preview_header);
            infoLayout = findViewById(R.id.info_layout);

            // Without a bitmap the screen still opens with an error snackbar; save then reports an
            // error and share starts no task.
            if (MainActivity.previewBitmap != null) {
                previewImage.setImageBitmap(MainActivity.previewBitmap);
            } else {
                Utils.showSnackbar(rootLayout, previewImage,
                        getString(R.string.msg_something_went_wrong), Snackbar.LENGTH_SHORT);
            }

            saveButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            wallpaperButton.setOnClickListener(this);
            previewButton.setOnClickListener(this);

            AppState.showInterstitial(this, false);
            // A QuoteRatingRunnable runs after Utils.UI_DELAY on the handler of the thread running
            // onCreate.
            new Handler().postDelayed(new QuoteRatingRunnable(this, 1), Utils.UI_DELAY);

            Utils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "FROM: " + sourceScreen);

        } catch (Exception e) {
            Utils.showSnackbar(rootLayout, previewImage, getString(R.string.msg_something_went_wrong), Snackbar.LENGTH_SHORT);
            Utils.logException(e);
        }

        // Kept outside the main try, so a failure during view setup does not stop the review
        // request once showRating has been computed.
        if (showRating) {
            try {
                Context context = getApplicationContext();
                Context reviewContext;
                // The application context is preferred for the review manager, with the activity
                // as the fallback when it is null.
                if (context != null) {
                    reviewContext = context;
                } else {
                    reviewContext = this;
                }
                Utils.reviewClient =
                        ReviewManagerFactory.create(reviewContext);
                // The review-flow request completes asynchronously, and ReviewInfoListener
                // receives the task once it finishes.
                Utils.reviewClient.requestReviewFlow().addOnCompleteListener(new ReviewInfoListener());
            } catch (Exception e) {
                Utils.logException(e);
            }
        }
    }

    /**
     * Only when ads are allowed: a banner AdView replaces whatever the container held, starts
     * loading, and then gets AdCallback as its listener.
     */
    public final void loadAd() {
        try {
            adContainer = findViewById(R.id.banner_ad_container);
            if (AppState.adsAllowed) {
                adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(getString(R.string.admob_banner_unit_id));
                adContainer.removeAllViews();
                adContainer.addView(adView);

                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(new AdCallback(2
                        , this));
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Shows the progress dialog and then posts a WallpaperSetRunnable carrying target one second
     * later on the calling thread's looper; mode 0 is used when the preview came from TEXT_QUOTE,
     * mode 1 otherwise.
     */
    public static void applyWallpaper(QuotePreviewActivity activity, String target) {
        if (activity.sourceScreen.equals("TEXT_QUOTE")) {
            activity.progressDialog.show();
            new Handler().postDelayed(new WallpaperSetRunnable(activity, target, 0), 1000L);
        } else {
            activity.progressDialog.show();
            new Handler().postDelayed(new WallpaperSetRunnable(activity, target, 1), 1000L);
        }
    }

    /**
     * Returns at once while busy. Otherwise, if any permission from Utils.requiredPermissions is
     * missing, it requests them all under code 111 and stops, and the retry happens in
     * onRequestPermissionsResult or onResume.
     */
    public final void saveQuoteImage() {
        try {
            if (isBusy) {
                Utils.showSnackbar(rootLayout, previewImage,
                        getString(R.string.text_waiting), Snackbar.LENGTH_SHORT);
                return;
            }

            boolean hasPermission = true;

            // Every permission is checked with no early exit; a single one not granted is enough
            // to trigger the request.
            for (String permission : Utils.requiredPermissions()) {
                if (ContextCompat.checkSelfPermission(self,
                        permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                }
            }
            if (hasPermission) {
                // The app folder under the public Pictures directory is created only when it does
                // not exist yet.
                File pictureDirectory =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String appDirectoryName = getString(R.string.app_folder);
                File folder = new File(pictureDirectory, appDirectoryName);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                if (MainActivity.previewBitmap != null) {
                    try {
                        // The dialog is shown on the main thread, and FileSaveTask receives the
                        // folder and a main-looper Handler so it can post back to that thread.
                        progressDialog.show();
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(new tasks.FileSaveTask(this,
                                folder, handler, 6));
                        // Shutting down right after execute lets the single queued task finish and
                        // then ends the executor's thread.
                        executor.shutdown();
                    } catch (Exception e) {
                        Utils.logException(e);
                        Utils.showSnackbar(rootLayout, previewImage,
                                getString(R.string.msg_something_went_wrong), Snackbar.LENGTH_SHORT);
                        Utils.logEvent(analytics, logTag,
                                "PREVIEW_SCREEN", "DOWNLOAD_FAILED");
                    }
                } else {
                    Utils.showSnackbar(rootLayout, previewImage,
                            getString(R.string.msg_something_went_wrong), Snackbar.LENGTH_SHORT);
                    Utils.logEvent(analytics, logTag,
                            "PREVIEW_SCREEN", "DOWNLOAD_FAILED");
                }
            } else {
                Arrays.toString(Utils.requiredPermissions());
                // Code 111 must match the check at the top of onRequestPermissionsResult.
                requestPermissions(Utils.requiredPermissions(),
                        111);
                Utils.logEvent(analytics, logTag, "PREVIEW_SCREEN",
                        "REQUEST_PERM");
            }


        } catch (Exception e) {
            Utils.logException(e);
            Utils.showSnackbar(rootLayout, previewImage,
                    getString(R.string.msg_something_went_wrong), Snackbar.LENGTH_SHORT);
            Utils.dismissDialog(progressDialog);
            Utils.logEvent(analytics, logTag, "PREVIEW_SCREEN",
                    "DOWNLOAD_FAILED");
        }
    }


    @Override
    public void onClick(View view) {
        // Every click gives feedback and resets the ad timer before the button is identified.
        Utils.clickFeedback(self);
        AppState.resetAdTimer();
        if (view.getId() == R.id.saveButton) {
            pendingAction = "SAVE";
            saveQuoteImage();
            Utils.logEvent(analytics, logTag, "PREVIEW_SCREEN",
                    "DOWNLOAD");
        } else if (view.getId() == R.id.shareButton) {
            pendingAction = "SHARE";
            try {
                // This snackbar appears even when no bitmap exists; the task below starts only
                // when one does.
                Utils.showSnackbar(rootLayout, previewImage,
                        getString(R.string.generating_image), Snackbar.LENGTH_SHORT);
                if (MainActivity.previewBitmap != null) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    // TaskRunnable gets mode 12 and a main-looper Handler for posting back to the
                    // UI thread.
                    executor.execute(new app.background.TaskRunnable(this,
                            12, handler));
                    executor.shutdown();
                }
            } catch (Exception e) {
                Utils.logException(e);
                Utils.showSnackbar(rootLayout, previewImage,
                        getString(R.string.msg_something_went_wrong), Snackbar.LENGTH_SHORT);
            }
            Utils.logEvent(analytics, logTag, "PREVIEW_SCREEN",
                    "SHARE_IMAGE");
        } else if (view.getId() == R.id.setWallpaperButton) {
            pendingAction = "SET_WALLPAPER";
            try {
                // The first argument is the context and the second argument is a resource ID for the style to override
                ContextThemeWrapper wrapper =
                        new ContextThemeWrapper(this, R.style.Theme_Light_AppCompat);
                // The themed wrapper gives the popup the light AppCompat theme whatever theme the
                // activity uses.
                PopupMenu popupMenu =
                        new PopupMenu(wrapper, view);
                popupMenu.getMenuInflater().inflate(R.menu.wallpaper_popup_menu, popupMenu.getMenu());
                // Item clicks from the popup go to the DispatchWrapper created with this activity.
                popupMenu.setOnMenuItemClickListener(new DispatchWrapper(26, this));
                popupMenu.show();
            } catch (Exception e) {
                Utils.showSnackbar(rootLayout, previewImage,
                        getString(R.string.msg_something_went_wrong), Snackbar.LENGTH_SHORT);
                Utils.logException(e);
            }
        } else if (view.getId() == R.id.previewButton) {
            pendingAction = "PREVIEW";
            try {
                // The saved file's path is passed to the media scanner first, and
                // PreviewScanCompletedListener is called once that scan ends.
                if (savedFile != null) {
                    String imagePath = savedFile.getAbsolutePath();
                    MediaScannerConnection.scanFile(getApplicationContext(),
                            new String[]{imagePath}, null, new PreviewScanCompletedListener(this));
                } else {
                    Utils.showSnackbar(rootLayout, previewImage,
                            getString(R.string.msg_something_went_wrong), Snackbar.LENGTH_SHORT);
                    Utils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "OPEN-IMAGE_FAILED");
                }
            } catch (Exception e) {
                Utils.showSnackbar(rootLayout, previewImage,
                        getString(R.string.msg_something_went_wrong), Snackbar.LENGTH_SHORT);
                Utils.logException(e);
            }
            // VIEW_PHOTO is logged on every press, including ones that failed above.
            Utils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "VIEW_PHOTO");
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored here.
        if (requestCode != 111) {
            return;
        }
        // Only the first grant result is consulted, so a request for several permissions counts as
        // granted when the first one was.
        if ((grantResults.length > 0) && (grantResults[0] ==
                PackageManager.PERMISSION_GRANTED)) {
            // Only a pending save is retried; any other action needs another press.
            if (pendingAction.equals("SAVE")) {
                saveQuoteImage();
            }
            Utils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "GRANTED_PERM");
        } else {
            try {
                // On refusal, a custom dialog shows the text_use_storage_dialog message with the
                // app name, and its settings, OK and close controls use listener modes 1, 2 and 3.
                permissionDialog = new Dialog(this,
                        R.style.DialogCustomTheme);
                permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so back presses and outside taps leave it open and only its own
                // controls close it.
                permissionDialog.setCancelable(false);
                permissionDialog.setContentView(R.layout.dialog_rad_custom);
                WindowManager.LayoutParams wmlp = permissionDialog.getWindow().getAttributes();
                wmlp.windowAnimations = R.style.DialogAnimation;
                permissionDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_light_rad);
                TextView text = permissionDialog.findViewById(R.id.textMessage);
                AppCompatImageView button = permissionDialog.findViewById(R.id.button1);
                MaterialButton settingsButton = permissionDialog.findViewById(R.id.bt_action_setting);
                MaterialButton okButton = permissionDialog.findViewById(R.id.bt_action_ok);
                String label =
                        getResources().getString(R.string.app_name);
                String message = getString(R.string.text_use_storage_dialog,
                        label);

                text.setText(message);
                settingsButton.setOnClickListener(new QuotePreviewClickListener(this, 1));
                okButton.setOnClickListener(new QuotePreviewClickListener(this, 2));
                button.setOnClickListener(new QuotePreviewClickListener(this, 3));
                permissionDialog.show();
                Utils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "STORAGE_DIALOG_SHOW");
            } catch (Exception e) {
                Utils.logException(e);
            }
        }
    }

    @Override
    public final void onBackPressed() {

        try {
            // Superclass back handling is skipped; without ads the screen finishes, with ads the
            // interstitial is shown after the timer is reset, and any exception falls back to
            // finish.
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

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // The shared bitmaps are cleared on exit, so a new preview needs them set again before
            // it opens; a rotation keeps them for the recreated screen.
            if (MainActivity.previewBitmap != null && !isChangingConfigurations()) {
                MainActivity.previewBitmap = null;
            }
            if (MainActivity.savedPictureBitmap != null && !isChangingConfigurations()) {
                MainActivity.savedPictureBitmap = null;
            }
            // A permission dialog still on screen is cancelled so it does not outlive the activity
            // window.
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.cancel();
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (awaitingPermissionReturn) { // User might have granted permission
            awaitingPermissionReturn = false;
            boolean hasPermission = true;
            // Same all-permissions check as saveQuoteImage; the save reruns only if every
            // permission is now granted and a save was pending.
            for (String permission : Utils.requiredPermissions()) {
                if (ContextCompat.checkSelfPermission(self, permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                }
            }
            if (hasPermission && pendingAction.equals("SAVE")) {
                saveQuoteImage();
            }
        }

    }

}
