/*
 * Shows one text quote over a background image, colour gradient or photo, and lets the user
 * restyle it: size, colour, font, alignment, underline, all caps and overlay opacity. The user can
 * also mark it as a favourite, swipe to other quotes, change the background or start an export.
 * onCreate reads the intent extras, finds every view and loads the font and opacity tables, and
 * the click handlers depend on that setup. After that, onClick routes each view id to a helper
 * method. Much of the state is kept in static fields of MainActivity and BackgroundUtils, such as
 * the quote list, text size, opacity index, caps flag and saved background colour or URL, so the
 * same styling appears again when the screen is reopened. Delayed work is posted as DetailTask
 * runnables with integer codes, and results come back through onActivityResult, the crop launcher
 * and onColorSelected.
 */
package com.galnonia.torvevio.activities;

import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;

import app.torvevio.core.DispatchWrapper;
import app.torvevio.core.CropResultCallback;

import app.actions.DetailTask;
import app.actions.SwipeTouchListener;
import app.actions.TextStyleListener;

import app.quotes.AppState;
import app.quotes.BackgroundUtils;
import app.quotes.Prefs;
import app.quotes.Utils;

import app.quotes.data.DatabaseHelper;

import app.quotes.ui.StyleAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnonia.torvevio.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.models.Quote;

import com.canhub.cropper.CropImageContract;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.preference.PreferenceManager;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener, ColorPickerDialogListener {

    /**
     * Font file names under the assets "fonts/" folder, copied from BackgroundUtils.fontFiles in
     * onCreate. setupFontList builds one Typeface per entry in the same order, and onCreate falls
     * back to the entry at index 1, so the array needs at least two names.
     */
    public static String[] fontFiles;

    /**
     * Set to this in onCreate and used as the context for Glide in setBackgroundColorHex and for
     * BackgroundUtils.setPhotoBackground.
     */
    public DetailActivity activity = null;
    public RelativeLayout rootLayout;
    public RelativeLayout swipeLayout;
    public TextView quoteText = null;
    public AppCompatImageView favouriteButton;
    public AppCompatImageView textColorButton;
    public AppCompatImageView backgroundButton;
    public AppCompatImageView downloadButton;
    public AppCompatImageView textSettingsButton;
    public AppCompatImageView wallpaperButton;
    public AppCompatImageView backgroundImage;
    /**
     * Created in onCreate. showDownloadDialog and onActivityResult show it, and it is closed
     * through Utils.dismissDialog on success and error paths.
     */
    public Dialog loadingDialog = null;
    public DatabaseHelper databaseHelper = null;
    public Prefs prefs = null;
    public LinearLayout snackbarAnchor = null;
    public View overlayView = null;
    /**
     * Registered during field initialisation, which runs while the activity is constructed and
     * before it is started, as registerForActivityResult requires. The crop result is delivered to
     * CropResultCallback, and launchGalleryPicker is the caller that starts it.
     */
    public final ActivityResultLauncher<CropImageContractOptions> pickerLauncher = registerForActivityResult(new CropImageContract(), new CropResultCallback(18, this));
    public TextView fontSmallButton = null;
    public TextView fontLargeButton = null;
    public TextView fontSizeLabel = null;
    public TextView opacityLabel = null;
    public TextView sizeTab = null;
    public TextView colorTab = null;
    public TextView fontTab = null;
    public TextView alignmentTab = null;
    public TextView opacityTab = null;
    public LinearLayout sizePanel = null;
    public LinearLayout colorPanel = null;
    public LinearLayout fontPanel = null;
    public LinearLayout alignmentPanel = null;
    public LinearLayout opacityPanel = null;
    public AppCompatImageView closeSettingsButton = null;
    public AppCompatImageView alignLeftButton;
    public AppCompatImageView alignCenterButton;
    public AppCompatImageView alignRightButton;
    public AppCompatImageView underlineButton;
    public AppCompatImageView allCapsButton;
    public AppCompatImageView opacityIncreaseButton;
    public AppCompatImageView opacityDecreaseButton;
    public RelativeLayout settingsPanel;
    public RecyclerView colorRecyclerView;
    public RecyclerView fontRecyclerView;
    public StyleAdapter colorAdapter = null;
    public StyleAdapter fontAdapter = null;
    /**
     * Position in colorValues whose string equals MainActivity.textColorHex. It starts at 0 and is
     * passed to the colour StyleAdapter as the highlighted item.
     */
    public int selectedColorIndex = 0;
    public int selectedFontIndex = 0;
    /**
     * Whole-number percentage shown in opacityLabel, computed as round(100 / (opacityColors.length
     * - 1) * index).
     */
    public int opacityPercent;
    /**
     * Read from the "KEY_SWIPE_UP_DOWN_QUOTE_TOAST" preference in onCreate and checked in
     * navigateQuote. Writing the preference does not update this field.
     */
    public boolean showSwipeToast = false;
    public boolean editMode = false;
    public String storyId;
    /**
     * The quote text currently shown, with HTML removed. When caps mode is on, this holds the
     * upper-cased form and originalText holds the text before upper-casing.
     */
    public String quoteDescription;
    /**
     * Read and favourite flags are strings, where "1" means set. toggleFavourite turns "0" into
     * "1" and turns any other value into "0".
     */
    public String readStatus;
    public String favouriteStatus;
    /**
     * Starts empty. setAlignment("allCaps") restores from it only when it is non-empty.
     */
    public String originalText = "";
    /**
     * When non-empty at onDestroy, this is stored as the "DETAIL_FONT_STYLE" preference that
     * onCreate reads into fontStyle.
     */
    public String savedFontStyle = "";
    /**
     * Asset file name of the quote font. It defaults to "raleway.ttf" when the preference is
     * missing and is replaced by fontFiles[1] when the name is not in fontFiles.
     */
    public String fontStyle = "";
    /**
     * Index into MainActivity.textQuotes. It starts at the STORY_POS extra and wraps at both ends
     * in navigateQuote.
     */
    public int quoteIndex;
    public int storyPosition;
    /**
     * Stays -1 when the STORY_BG_ID extra is absent, and in that case onCreate starts from
     * background index 0.
     */
    public int storyBgId = -1;
    /**
     * Local copy of MainActivity.overlayOpacityIndex, refreshed in onCreate and changeOpacity.
     * onActivityResult reapplies it after a photo background is set.
     */
    public int opacityIndex = 5;
    public String[] colorValues = null;
    /**
     * Colour strings for the overlay, ordered by index. Each is passed to Color.parseColor, so
     * entries must be "#RRGGBB" or "#AARRGGBB".
     */
    public String[] opacityColors = null;
    /**
     * Tracks whether the underline paint flag is currently set, so the underline button can toggle
     * it.
     */
    public boolean isUnderlined = false;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Passed as the screen name argument to every Utils.logEvent call in this class.
     */
    public final String className = getClass().getSimpleName();
    /**
     * Created only when AppState.adsAllowed is true. The lifecycle methods null-check it before
     * pause, resume and destroy.
     */
    public AdView adHelper;
    public boolean moreAppsShown = false;
    public FrameLayout adContainer;

    /**
     * Convert a layout into bitmap.
     */
    public static Bitmap captureLayout(DetailActivity activity, RelativeLayout layout) {
        // Measures the layout at exactly the screen width and height, whatever its current size or
        // attachment. For example, a 1080 x 2340 display gives a 1080 x 2340 ARGB_8888 bitmap at 4
        // bytes per pixel, about 10 MB.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        layout.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels,
                View.MeasureSpec.EXACTLY));
        // layout() must follow measure() so the children get bounds. Without it, draw() would use
        // old or empty positions.
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

        Bitmap screenshot = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(screenshot);
        // Draws the whole view tree into the canvas, which writes into the bitmap that is
        // returned.
        layout.draw(c);

        return screenshot;
    }

    /**
     * Pop menu on the views.
     */
    public final void showPopupMenu(AppCompatImageView view) {
        try {
            // The popup menu is styled through a ContextThemeWrapper, and its item clicks go to
            // DispatchWrapper with code 22 and this activity.
            PopupMenu popup = new PopupMenu(new ContextThemeWrapper(this, 2132017458), view);
            popup.getMenuInflater().inflate(2131689483, popup.getMenu());
            popup.setOnMenuItemClickListener(new DispatchWrapper(22, this));
            // Without an anchor view show() throws.
            popup.show();
        } catch (Exception e) {
            // Any failure to build or show the menu becomes the generic error snackbar with
            // duration -1, and the exception is logged.
            Utils.showSnackbar(rootLayout, snackbarAnchor, getResources().getString(2131951752), -1);
            Utils.logException(e);
        }
    }


    /**
     * Method to convert the root view to bitmap.
     */
    public final Bitmap getDrawingCacheBitmap(RelativeLayout v) {
        // Captures the window's root view rather than v itself, so the result holds everything
        // drawn in the window.
        View u = v.getRootView();
        Bitmap result = null;
        try {
            u.setDrawingCacheEnabled(true);
            u.buildDrawingCache(true);
            // The bitmap is made from the drawing cache before caching is turned off again.
            result = Bitmap.createBitmap(u.getDrawingCache());
            u.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(loadingDialog);
            Utils.showSnackbar(rootLayout, snackbarAnchor, getResources().getString(2131951752), -1);
        }
        // Returns null when capture fails, after closing the loading dialog and showing the error
        // snackbar, so callers must handle null.
        return result;
    }

    /**
     * Calculate the text size based on number of characters in quote.
     */
    public final float calculateTextSize(String quoteText) {
        // Picks the first threshold the length exceeds. For example, 500 chars gives 17, 420 gives
        // 18, 200 gives 24 and 15 gives 31. Texts of 10 chars or fewer keep the default 24, and
        // some neighbouring bands share a size, such as over 400 and over 450 both giving 18.
        float textSize = 24;
        try {
            if (quoteText.length() > 480) {
                textSize = 17;
            } else if (quoteText.length() > 450) {
                textSize = 18;
            } else if (quoteText.length() > 400) {
                textSize = 18;
            } else if (quoteText.length() > 360) {
                textSize = 19;
            } else if (quoteText.length() > 340) {
                textSize = 19;
            } else if (quoteText.length() > 320) {
                textSize = 20;
            } else if (quoteText.length() > 300) {
                textSize = 20;
            } else if (quoteText.length() > 280) {
                textSize = 21;
            } else if (quoteText.length() > 260) {
                textSize = 21;
            } else if (quoteText.length() > 240) {
                textSize = 22;
            } else if (quoteText.length() > 220) {
                textSize = 23;
            } else if (quoteText.length() > 210) {
                textSize = 24;
            } else if (quoteText.length() > 185) {
                textSize = 24;
            } else if (quoteText.length() > 160) {
                textSize = 25;
            } else if (quoteText.length() > 140) {
                textSize = 25;
            } else if (quoteText.length() > 110) {
                textSize = 26;
            } else if (quoteText.length() > 90) {
                textSize = 27;
            } else if (quoteText.length() > 70) {
                textSize = 28;
            } else if (quoteText.length() > 50) {
                textSize = 29;
            } else if (quoteText.length() > 30) {
                textSize = 30;
            } else if (quoteText.length() > 10) {
                textSize = 31;
            }
        } catch (Exception e) {
            // A null text throws here, so the default 24 is still stored and returned after the
            // snackbar is shown.
            Utils.showSnackbar(rootLayout, snackbarAnchor, getResources().getString(2131951752), -1);
            Utils.logException(e);
        }
        // Overwrites the shared MainActivity.textSizeSp, which the size buttons step and the
        // settings label shows. Every new quote shown therefore resets any manual size change.
        MainActivity.textSizeSp = textSize;
        return textSize;
    }

    /**
     * Hide the settings and options panel.
     */
    public final void hideSettingsPanel() {
        try {
            // Any state other than GONE, including INVISIBLE, is turned into GONE.
            if (settingsPanel.getVisibility() == View.VISIBLE || settingsPanel.getVisibility() == View.INVISIBLE) {
                settingsPanel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Picture picker for background.
     */
    public final void launchGalleryPicker() {
        CropImageOptions config = new CropImageOptions();
        // The request holds this same config object, so the fields set below still apply when it
        // is launched. No source URI is given.
        CropImageContractOptions request = new CropImageContractOptions(null, config);
        // Fixed 1:1 crop with gallery as the only source and the camera turned off. The result
        // arrives through pickerLauncher's CropResultCallback.
        config.aspectRatioX = 1;
        config.aspectRatioY = 1;
        config.fixAspectRatio = true;
        config.imageSourceIncludeGallery = true;
        config.imageSourceIncludeCamera = false;

        pickerLauncher.launch(request);

        Utils.logEvent(firebaseAnalytics, className, "DETAIL_TEXT_QUOTE", "GALLERY");
    }

    /**
     * For showing the settings view.
     */
    public final void showSettingsTab(String type) {
        // Exactly one of the five panels becomes visible, and its tab gets the selected colour
        // resource while the other four get the normal one. An unknown type changes nothing apart
        // from hiding the keyboard.
        try {
            Utils.hideKeyboard(this);

            if (type.equals("size")) {
                sizePanel.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
                fontPanel.setVisibility(View.GONE);
                alignmentPanel.setVisibility(View.GONE);
                opacityPanel.setVisibility(View.GONE);

                sizeTab.setTextColor(getResources().getColor(2131100516));
                colorTab.setTextColor(getResources().getColor(2131100515));
                fontTab.setTextColor(getResources().getColor(2131100515));
                alignmentTab.setTextColor(getResources().getColor(2131100515));
                opacityTab.setTextColor(getResources().getColor(2131100515));

                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "SIZE");
            } else if (type.equals("color")) {
                sizePanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.VISIBLE);
                fontPanel.setVisibility(View.GONE);
                alignmentPanel.setVisibility(View.GONE);
                opacityPanel.setVisibility(View.GONE);

                sizeTab.setTextColor(getResources().getColor(2131100515));
                colorTab.setTextColor(getResources().getColor(2131100516));
                fontTab.setTextColor(getResources().getColor(2131100515));
                alignmentTab.setTextColor(getResources().getColor(2131100515));
                opacityTab.setTextColor(getResources().getColor(2131100515));

                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "COLOR");
            } else if (type.equals("font")) {
                sizePanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                fontPanel.setVisibility(View.VISIBLE);
                alignmentPanel.setVisibility(View.GONE);
                opacityPanel.setVisibility(View.GONE);

                sizeTab.setTextColor(getResources().getColor(2131100515));
                colorTab.setTextColor(getResources().getColor(2131100515));
                fontTab.setTextColor(getResources().getColor(2131100516));
                alignmentTab.setTextColor(getResources().getColor(2131100515));
                opacityTab.setTextColor(getResources().getColor(2131100515));

                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "FONT");
            } else if (type.equals("alignment")) {
                sizePanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                fontPanel.setVisibility(View.GONE);
                alignmentPanel.setVisibility(View.VISIBLE);
                opacityPanel.setVisibility(View.GONE);

                sizeTab.setTextColor(getResources().getColor(2131100515));
                colorTab.setTextColor(getResources().getColor(2131100515));
                fontTab.setTextColor(getResources().getColor(2131100515));
                alignmentTab.setTextColor(getResources().getColor(2131100516));
                opacityTab.setTextColor(getResources().getColor(2131100515));

                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "ALIGNMENT");
            } else if (type.equals("bg_opacity")) {
                sizePanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                fontPanel.setVisibility(View.GONE);
                alignmentPanel.setVisibility(View.GONE);
                opacityPanel.setVisibility(View.VISIBLE);

                sizeTab.setTextColor(getResources().getColor(2131100515));
                colorTab.setTextColor(getResources().getColor(2131100515));
                fontTab.setTextColor(getResources().getColor(2131100515));
                alignmentTab.setTextColor(getResources().getColor(2131100515));
                opacityTab.setTextColor(getResources().getColor(2131100516));

                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "BG_OPACITY");
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * To display the image download dialog.
     */
    public final void showDownloadDialog() {
        try {
            // The snackbar anchor is made INVISIBLE, so it keeps its space, and the ad container
            // is made GONE before the delayed export task runs.
            if (snackbarAnchor.getVisibility() == View.VISIBLE) {
                snackbarAnchor.setVisibility(View.INVISIBLE);
            }

            if (adContainer != null) {
                if (adContainer.getVisibility() == View.VISIBLE) {
                    adContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // If logging the first error also fails, the dialog is closed, the error is shown and
            // the method returns without starting the task.
            try {
                Utils.logException(e);
            } catch (Exception ex) {
                Utils.logException(ex);
                Utils.dismissDialog(loadingDialog);
                Utils.showSnackbar(rootLayout, snackbarAnchor, getResources().getString(2131951752), -1);
                return;
            }
        }

        try {
            loadingDialog.show();

            // After the loading dialog is shown, DetailTask code 0 runs 1000 ms later on this
            // thread's Handler.
            new Handler().postDelayed(new DetailTask(this, 0), 1000);
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(loadingDialog);
            Utils.showSnackbar(rootLayout, snackbarAnchor, getResources().getString(2131951752), -1);
        }
    }

    /**
     * Method to apply all caps in quote text.
     */
    public final void applyAllCaps() {
        // Upper-cases the text when MainActivity.allCapsOn is set. The text before upper-casing is
        // kept in originalText, so the allCaps toggle in setAlignment can restore it.
        try {
            if (MainActivity.allCapsOn) {
                originalText = quoteDescription;
                quoteDescription = quoteDescription.toUpperCase();
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Accepts a hex string with or without '#'. For example, "ff336699" from Integer.toHexString
     * becomes "#ff336699". Color.parseColor accepts only 6 or 8 hex digits after '#', so any other
     * length throws and is only logged. The result is drawn as a bottom-to-top GradientDrawable
     * with no corner radius and loaded into backgroundImage through Glide, with a fixed drawable
     * used on error.
     */
    public final void setBackgroundColorHex(String hex) {
        try {
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.BOTTOM_TOP;
            int startColor;
            int endColor;

            if (hex.contains("#")) {
                startColor = Color.parseColor(hex);
            } else {
                String hex2 = "#" + hex;
                startColor = Color.parseColor(hex2);
            }

            if (hex.contains("#")) {
                endColor = Color.parseColor(hex);
            } else {
                String hex2 = "#" + hex;
                endColor = Color.parseColor(hex2);
            }

            float[] hsv = new float[3]; // array that stores HSV values
            Color.colorToHSV(endColor, hsv);
            hsv[2] *= 1f;
            final int darkColor = Color.HSVToColor(hsv);

            int colors[] = {startColor, darkColor};
            GradientDrawable gd = new GradientDrawable(orientation, colors);
            gd.setCornerRadius(0);

            // Glide is given the activity field as context, so this works only after onCreate has
            // set activity.
            Glide.with(activity).load(gd).error(2131230872).into(backgroundImage);
            // Sets the overlay to the last entry of opacityColors, which setOpacityIndex reports
            // as 100%.
            setOpacityIndex(opacityColors.length - 1);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * To change background opacity.
     */
    public final void changeOpacity(String type) {
        // "increase" steps the index down and "decrease" steps it up. The index stays within 0 to
        // opacityColors.length - 1, and at either end the button does nothing. The index is kept
        // in the shared MainActivity.overlayOpacityIndex.
        try {
            if (type.equals("increase")) {
                // Increase needs an index above 0, and decrease needs one below length - 1. For
                // example, with 11 entries, decrease at index 10 leaves the overlay unchanged.
                if (MainActivity.overlayOpacityIndex < opacityColors.length && MainActivity.overlayOpacityIndex > 0) {
                    MainActivity.overlayOpacityIndex--;

                    String color = opacityColors[MainActivity.overlayOpacityIndex];
                    overlayView.setBackgroundColor(Color.parseColor(color));
                }

                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "OPACITY_INCREASE");
            } else if (type.equals("decrease")) {
                if (MainActivity.overlayOpacityIndex >= 0 && MainActivity.overlayOpacityIndex < opacityColors.length - 1) {
                    MainActivity.overlayOpacityIndex++;

                    String color = opacityColors[MainActivity.overlayOpacityIndex];
                    overlayView.setBackgroundColor(Color.parseColor(color));
                }

                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "OPACITY_DECREASE");
            }

            // Recomputed even when no step happened. For example, with 11 entries the divisor is
            // 10, so index 4 gives round(10.0 * 4) = 40 and the label reads "40%".
            opacityPercent = (int) Math.round(100 / (double) (opacityColors.length - 1) * (double) MainActivity.overlayOpacityIndex);
            opacityLabel.setText(opacityPercent + "%");
            // Keeps the local copy in step, so onActivityResult can reapply the same overlay after
            // a photo background.
            opacityIndex = MainActivity.overlayOpacityIndex;
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Method to add or remove favourite.
     */
    public final void toggleFavourite() {
        try {
            // A null favouriteStatus throws here, which leaves the database and icon as they were
            // and shows the error snackbar.
            favouriteStatus = favouriteStatus.equals("0") ? "1" : "0";
            // The database is written before the icon and the shared list are updated.
            databaseHelper.updateQuote(storyId, "FAVOURITE", favouriteStatus);

            String message;

            if (favouriteStatus.equals("1")) {
                favouriteButton.setImageResource(2131230943);
                message = getString(2131951671);
                // Utils.onFavouriteAdded runs only when the intent carries no "FROM" extra, or an
                // empty one.
                String fromIntent = getIntent().hasExtra("FROM") ? getIntent().getStringExtra("FROM") : "";

                if (fromIntent.isEmpty()) {
                    Utils.onFavouriteAdded(this, prefs, loadingDialog, firebaseAnalytics);
                }
            } else {
                favouriteButton.setImageResource(2131230942);
                message = getString(2131952058);
            }

            // Mirrors the new flag into the shared quote list at quoteIndex, so the list matches
            // the database without reloading.
            if (MainActivity.textQuotes != null && MainActivity.textQuotes.size() > 0) {
                ((Quote) MainActivity.textQuotes.get(quoteIndex)).setFavourite(favouriteStatus);
            }

            // Unlike the error snackbars, which pass -1, this one passes 500 as its duration.
            Utils.showSnackbar(rootLayout, snackbarAnchor, message, 500);
        } catch (Exception e) {
            Utils.showSnackbar(rootLayout, snackbarAnchor, getResources().getString(2131951752), -1);
            Utils.logException(e);
        }
    }

    /**
     * Method to set the opacity.
     */
    public final void setOpacityIndex(int index) {
        try {
            // With a single entry the divisor is 0: 100 / 0.0 is Infinity, times index 0 gives
            // NaN, and Math.round(NaN) is 0, so the label shows "0%".
            int dividor = opacityColors.length - 1;

            // An out-of-range index or a bad colour string leaves the overlay colour as it was.
            // The index is still stored and shown below; for example, index 8 with 11 entries
            // gives 80%.
            try {
                String color = opacityColors[index];
                overlayView.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
                Utils.logException(e);
            }

            // Writes the shared index that changeOpacity steps and onCreate reads.
            MainActivity.overlayOpacityIndex = index;
            opacityPercent = (int) Math.round(100 / (double) dividor * (double) index);

            // Needed because onCreate can reach this through setBackgroundColorHex before
            // opacityLabel has been found.
            if (opacityLabel != null) {
                opacityLabel.setText(opacityPercent + "%");
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Load the font list.
     */
    public final void setupFontList() {
        try {
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so fonts scroll sideways in one
            // row.
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this, 0, false);
            fontRecyclerView.setHasFixedSize(true);
            fontRecyclerView.setLayoutManager(horizontalLayoutManagaer);

            // Loads one Typeface per file from assets/fonts/. A missing or bad file throws, which
            // is logged, and the whole list stays without an adapter.
            Typeface[] fontTypefaces = new Typeface[fontFiles.length];
            for (int i = 0; i < fontFiles.length; i++) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[i]);
                fontTypefaces[i] = tf;
            }

            fontAdapter = new StyleAdapter(this, fontTypefaces, selectedFontIndex, 0);
            fontRecyclerView.setAdapter(fontAdapter);

            // The click listener is attached after the adapter is set. Mode 1 of TextStyleListener
            // serves the font list, and mode 0 serves the colour list below.
            fontAdapter.itemClickListener = new TextStyleListener(this, 1);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Load the saved text colors.
     */
    public final void setupColorList() {
        try {
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this, 0, false);
            colorRecyclerView.setHasFixedSize(true);
            colorRecyclerView.setLayoutManager(horizontalLayoutManagaer);
            // Colour strings come from a string-array resource and are matched to
            // MainActivity.textColorHex by exact, case-sensitive string equality.
            colorValues = getResources().getStringArray(2130903043);

            // When nothing matches, selectedColorIndex keeps its previous value, which is 0 on
            // first setup.
            if (MainActivity.textColorHex != null && !MainActivity.textColorHex.isEmpty()) {
                for (int n = 0; n < colorValues.length; n++) {
                    if (colorValues[n].equals(MainActivity.textColorHex)) {
                        selectedColorIndex = n;
                        break;
                    }
                }
            }

            colorAdapter = new StyleAdapter(this, colorValues, selectedColorIndex, 1);
            colorRecyclerView.setAdapter(colorAdapter);
            colorAdapter.itemClickListener = new TextStyleListener(this, 0);

            // Also sets the opacity label's first value. This needs opacityColors, which onCreate
            // loads before calling this method.
            opacityPercent = (int) Math.round(100 / (double) (opacityColors.length - 1) * (double) MainActivity.overlayOpacityIndex);
            opacityLabel.setText(opacityPercent + "%");
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Method to change the alignment.
     */
    public final void setAlignment(String position) {
        try {
            if (position.equals("left")) {
                // TextView.setGravity adds TOP when no vertical gravity is given, so left and
                // right also move the text to the top, while CENTER centres it on both axes.
                quoteText.setGravity(Gravity.LEFT);
                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "GRAVITY_LEFT");
            } else if (position.equals("center")) {
                quoteText.setGravity(Gravity.CENTER);
                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "GRAVITY_CENTER");
            } else if (position.equals("right")) {
                quoteText.setGravity(Gravity.RIGHT);
                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "GRAVITY_RIGHT");
            } else if (position.equals("underline")) {
                if (isUnderlined) {
                    // Clears or sets only the underline bit and keeps every other paint flag.
                    quoteText.setPaintFlags(quoteText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    isUnderlined = false;
                } else {
                    quoteText.setPaintFlags(quoteText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    isUnderlined = true;
                }

                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "UNDERLINE");
            } else if (position.equals("allCaps")) {
                // Caps are turned off only when a saved original exists. If caps mode was already
                // on with an empty originalText, this branch upper-cases again and leaves caps on.
                if (MainActivity.allCapsOn && (!originalText.isEmpty())) {
                    quoteDescription = originalText;
                    MainActivity.allCapsOn = false;
                } else {
                    originalText = quoteDescription;
                    quoteDescription = quoteDescription.toUpperCase();
                    MainActivity.allCapsOn = true;
                }

                // Unlike onCreate and navigateQuote, which set plain text, this path passes the
                // text through Html.fromHtml again.
                quoteText.setText(Html.fromHtml(quoteDescription));

                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "ALL_CAPS");
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Method to load the background category image.
     */
    public final void loadBackgroundImage(String imageURL) {
        try {
            // Glide loads the URL with every disk-cache level enabled and shows a fixed drawable
            // on error.
            Glide.with(this).load(imageURL).error(2131230872).diskCacheStrategy(DiskCacheStrategy.ALL).into(backgroundImage);

            // Only an INVISIBLE overlay is shown again, and the text colour is then set to a fixed
            // colour resource. A GONE overlay stays hidden.
            if (overlayView.getVisibility() == View.INVISIBLE) {
                overlayView.setVisibility(View.VISIBLE);
                quoteText.setTextColor(getResources().getColor(2131100550));
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Opens the color picker dialog for a custom background color.
     */
    public final void showColorPicker() {
        try {
            ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
            // The picker offers both custom and preset colours, with an alpha slider, so the
            // chosen colour may carry transparency.
            builder.setDialogType(1);
            builder.setAllowCustom(true);
            builder.setAllowPresets(true);
            builder.setColorShape(1);
            builder.setColor(-16777216);
            builder.setShowAlphaSlider(true);
            // The chosen colour comes back through onColorSelected(int, int) below.
            builder.create().show(getSupportFragmentManager(), "color-picker-dialog");
            Utils.logEvent(firebaseAnalytics, className, "DETAIL_TEXT_QUOTE", "COLOR_PICKER");
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Routes clicks by view id. The ids match the fields assigned in onCreate, such as the
     * background, favourite, text-colour, download, text-settings and wallpaper buttons, the size
     * buttons, the five tabs and the panel controls. Only branches that set eventLabel log the
     * DETAIL_TEXT_QUOTE event. quoteText is registered as a listener too, but no branch matches
     * it.
     */
    @Override
    public void onClick(View view) {
        try {
            String eventLabel = "";

            int action = view.getId();
            if (action == 2131361971) {
                Utils.clickFeedback(this);
                AppState.incrementActionCount();

                Utils.animateClick(this, view);

                try {
                    // When BackgroundUtils.dbReady is true, currentBackground is set to 1 first. A
                    // failure falls back to a fixed background drawable.
                    if (BackgroundUtils.dbReady) {
                        BackgroundUtils.currentBackground = 1;
                    }
                    BackgroundUtils.setRandomBackground(this, backgroundImage, -1, BackgroundUtils.dbReady);
                } catch (Exception e) {
                    backgroundImage.setBackgroundResource(2131230872);
                    Utils.logException(e);
                }

                hideSettingsPanel();
                // A new built-in background replaces any saved web URL. A saved colour background
                // is also cleared, and the overlay is then set to index 8.
                MainActivity.backgroundImageUrl = "";

                if (!MainActivity.backgroundColorHex.isEmpty()) {
                    MainActivity.backgroundColorHex = "";
                    setOpacityIndex(8);
                }
                eventLabel = "BG_CHANGE";
            } else if (action == 2131361968) {
                Utils.clickFeedback(this);
                Utils.animateClick(this, view);
                AppState.incrementActionCount();

                toggleFavourite();
                hideSettingsPanel();
                eventLabel = "FAVOURITE";
            } else if (action == 2131361975) {
                Utils.clickFeedback(this);
                Utils.animateClick(this, view);

                showPopupMenu(textColorButton);
                hideSettingsPanel();
                AppState.incrementActionCount();
            } else if (action == 2131361967) {
                Utils.clickFeedback(this);

                hideSettingsPanel();
                showDownloadDialog();
                eventLabel = "DOWNLOAD_OPTION";
                AppState.incrementActionCount();
            } else if (action == 2131361969) {
                Utils.clickFeedback(this);
                Utils.animateClick(this, view);

                // Toggles the settings panel. When it opens, the label shows the truncated shared
                // size, for example 23.0 becomes "23".
                if (settingsPanel.getVisibility() == View.INVISIBLE || settingsPanel.getVisibility() == View.GONE) {
                    settingsPanel.setVisibility(View.VISIBLE);
                    fontSizeLabel.setText(((int) MainActivity.textSizeSp) + "");
                    Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "SHOW_READER_VIEW");
                } else if (settingsPanel.getVisibility() == View.VISIBLE) {
                    settingsPanel.setVisibility(View.GONE);
                }
                eventLabel = "FONT";
                AppState.incrementActionCount();
            } else if (action == 2131361976) {
                Utils.clickFeedback(this);
                Utils.animateClick(this, view);

                hideSettingsPanel();

                try {
                    // The wallpaper screen is started with request code 789. onActivityResult does
                    // not check the code.
                    startActivityForResult(new Intent(this, WallpaperActivity.class), 789);
                } catch (Exception e) {
                    Utils.logException(e);
                }
                AppState.incrementActionCount();
                eventLabel = "CHANGE_WALLPAPER";
            } else if (action == 2131362546) {
                // Steps down only while the size is above 15, so 15 is the smallest size reachable
                // with this button.
                if (MainActivity.textSizeSp > 15) {
                    MainActivity.textSizeSp--;
                    fontSizeLabel.setText(((int) MainActivity.textSizeSp) + "");

                    quoteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, MainActivity.textSizeSp);
                }

                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "FONT_SMALL");
            } else if (action == 2131362544) {
                // Steps up only while the size is below 50, so 50 is the largest.
                if (MainActivity.textSizeSp < 50) {
                    MainActivity.textSizeSp++;
                    fontSizeLabel.setText(((int) MainActivity.textSizeSp) + "");

                    quoteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, MainActivity.textSizeSp);
                }

                Utils.logEvent(firebaseAnalytics, className, "TEXT_SETTINGS", "FONT_LARGE");
            } else if (action == 2131362526) {
                Utils.hideKeyboard(this);
                AppState.incrementActionCount();
                hideSettingsPanel();
            } else if (action == 2131362532) {
                showSettingsTab("size");
            } else if (action == 2131362530) {
                showSettingsTab("font");
            } else if (action == 2131362529) {
                showSettingsTab("color");
            } else if (action == 2131362527) {
                showSettingsTab("alignment");
            } else if (action == 2131362528) {
                showSettingsTab("bg_opacity");
            } else if (action == 2131362536) {
                setAlignment("left");
                Utils.animateClick(this, view);
            } else if (action == 2131362535) {
                setAlignment("center");
                Utils.animateClick(this, view);
            } else if (action == 2131362537) {
                setAlignment("right");
                Utils.animateClick(this, view);
            } else if (action == 2131362539) {
                setAlignment("underline");
                Utils.animateClick(this, view);
            } else if (action == 2131362534) {
                setAlignment("allCaps");
                Utils.animateClick(this, view);
            } else if (action == 2131362524) {
                changeOpacity("increase");
                Utils.animateClick(this, view);
            } else if (action == 2131362523) {
                changeOpacity("decrease");
                Utils.animateClick(this, view);
            }

            if (!eventLabel.isEmpty()) {
                Utils.logEvent(firebaseAnalytics, className, "DETAIL_TEXT_QUOTE", eventLabel);
            }
        } catch (Exception e) {
            Utils.logException(e);
            Utils.showSnackbar(rootLayout, snackbarAnchor, getResources().getString(2131951752), -1);
        }
    }

    /**
     * Called with the color chosen in the color picker dialog.
     */
    @Override
    public final void onColorSelected(int dialogId, int color) {
        // Only dialog id 0 is handled. The hex string is saved in MainActivity.backgroundColorHex
        // so onCreate can restore the colour background next time.
        if (dialogId == 0) {
            try
            {
                // Integer.toHexString gives lowercase digits without leading zeros, for example
                // "ff3366cc" for an opaque colour.
                String hex = Integer.toHexString(color);
                setBackgroundColorHex(hex);
                // Stored even if the colour could not be applied, because setBackgroundColorHex
                // catches and logs its own errors.
                MainActivity.backgroundColorHex = hex;
            }
            catch (Exception e) {
                Utils.logException(e);
            }
        }
    }

    /**
     * Empty because nothing needs to happen when the dialog closes without a choice.
     * ColorPickerDialogListener requires the method.
     */
    @Override
    public final void onDialogDismissed(int dialogId) {
    }

    /**
     * Shows the next or previous quote of the list.
     */
    public final void navigateQuote(String direction) {
        // Nothing happens when the shared list is null or empty.
        try {
            if (MainActivity.textQuotes != null && MainActivity.textQuotes.size() > 0) {
                // "LEFT" moves forward and any other value moves back, wrapping at both ends. For
                // example, with 5 quotes, index 4 going LEFT becomes 0, and index 0 going back
                // becomes 4.
                if (direction.equals("LEFT")) {
                    quoteIndex++;

                    if (quoteIndex > MainActivity.textQuotes.size() - 1) {
                        quoteIndex = 0;
                    }
                } else {
                    quoteIndex--;

                    if (quoteIndex < 0) {
                        quoteIndex = MainActivity.textQuotes.size() - 1;
                    }
                }

                final Quote quote = (Quote) MainActivity.textQuotes.get(quoteIndex);

                if (quote != null) {
                    quoteDescription = quote.description;
                    readStatus = quote.getRead();
                    storyId = String.valueOf(quote.id);
                    favouriteStatus = quote.favourite;

                    // HTML is removed before caps and sizing, so the character count used for the
                    // size is that of the visible text.
                    quoteDescription = Html.fromHtml(quoteDescription).toString();
                    applyAllCaps();

                    quoteText.setText(quoteDescription);
                    // calculateTextSize also resets MainActivity.textSizeSp, so a manual size
                    // change is lost when the user swipes.
                    quoteText.setTextSize(calculateTextSize(quoteDescription));

                    // Marks an unread quote as read in the database and in the shared list.
                    if (!readStatus.equals("1") && MainActivity.textQuotes.get(quoteIndex) != null) {
                        databaseHelper.updateQuote(storyId, "READ", "1");
                        ((Quote) MainActivity.textQuotes.get(quoteIndex)).setRead("1");
                    }

                    if (favouriteStatus.equals("1")) {
                        favouriteButton.setImageResource(2131230943);
                    } else {
                        favouriteButton.setImageResource(2131230942);
                    }

                    // The field is never set here, so the preference is written on every swipe in
                    // this screen once the launch count is above 3.
                    if (!showSwipeToast) {
                        if (MainActivity.appLaunchCount > 3) {
                            prefs.putBoolean("KEY_SWIPE_UP_DOWN_QUOTE_TOAST", true);
                        }
                    }

                    Animation animation;
                    if (direction.equals("LEFT")) {
                        // The animation resource depends on direction, and its duration is set to
                        // 300 ms before it starts on the quote text.
                        animation = AnimationUtils.loadAnimation(this, R.anim.quote_next);
                    } else {
                        animation = AnimationUtils.loadAnimation(this, R.anim.quote_previous);
                    }

                    AnimationSet animationSet = new AnimationSet(true);
                    Animation fadeOut = animation;
                    fadeOut.setDuration(300);
                    animationSet.addAnimation(fadeOut);

                    quoteText.startAnimation(fadeOut);

                    // Each successful move goes through the interstitial check and counts as one
                    // user action.
                    AppState.showInterstitial(this, false);
                    AppState.incrementActionCount();
                }
            }
        } catch (Exception e) {
            Utils.showSnackbar(rootLayout, snackbarAnchor, getResources().getString(2131951752), -1);
            Utils.logException(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies system UI layout flags to the content view, so the layout can extend under the
        // status bar.
        findViewById(android.R.id.content).setSystemUiVisibility(1280);
        // The alpha is 00, so the status bar is fully transparent over the background.
        getWindow().setStatusBarColor(Color.parseColor("#00FFFFFF"));

        setContentView(2131558432);

        // A failure anywhere in this first block shows the snackbar while rootLayout is still
        // unset, and the second block runs anyway.
        try {
            activity = this;
            loadingDialog = Utils.createProgressDialog(this);
            Utils.setupActivity(this);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);

            try {
                // The ad is created only when ads are allowed. DetailTask code 1 is posted to the
                // container's message queue, so it runs later on the main thread.
                adContainer = (FrameLayout) findViewById(2131361877);
                if (AppState.adsAllowed) {
                    adHelper = new AdView(this);
                    adContainer.post(new DetailTask(this, 1));
                }
            } catch (Exception e) {
                Utils.logException(e);
            }

            final Intent intent = getIntent();
            // STORY_POS defaults to 0 and becomes the first quoteIndex, so it must be a valid
            // position in MainActivity.textQuotes when that list is non-empty.
            storyPosition = intent.getIntExtra("STORY_POS", 0);
            storyId = intent.getStringExtra("STORY_ID");
            quoteDescription = intent.getStringExtra("STORY_DESCRIPTION");
            readStatus = intent.getStringExtra("STORY_READ");
            favouriteStatus = intent.getStringExtra("STORY_FAVOURITE");

            if (intent.hasExtra("STORY_BG_ID")) {
                storyBgId = intent.getIntExtra("STORY_BG_ID", -1);
            }

            if (intent.hasExtra("MAIN_CATEGORY_NAME")) {
                intent.getStringExtra("MAIN_CATEGORY_NAME");
            }

            databaseHelper = new DatabaseHelper(this);
            prefs = Prefs.getInstance(getApplicationContext());
            showSwipeToast = prefs.getBoolean("KEY_SWIPE_UP_DOWN_QUOTE_TOAST");
            // "raleway.ttf" is used when no font has been saved yet.
            fontStyle = prefs.getString("DETAIL_FONT_STYLE", "raleway.ttf");
            quoteIndex = storyPosition;

            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getResources().getString(2131951805), false);

            // Both font names and opacity colours must be loaded here, before the second block
            // uses them in setBackgroundColorHex, setupColorList and setupFontList.
            fontFiles = BackgroundUtils.fontFiles;
            opacityColors = getResources().getStringArray(2130903040);
        } catch (Exception e) {
            Utils.showSnackbar(rootLayout, snackbarAnchor, getResources().getString(2131951752), -1);
            Utils.logException(e);
            Utils.dismissDialog(loadingDialog);
        }

        try {
            rootLayout = (RelativeLayout) findViewById(2131362119);
            swipeLayout = (RelativeLayout) findViewById(2131362495);
            snackbarAnchor = (LinearLayout) findViewById(2131361951);
            backgroundImage = (AppCompatImageView) findViewById(2131362129);
            overlayView = findViewById(2131362138);

            String previousScreen = getIntent().hasExtra("FROM") ? getIntent().getStringExtra("FROM") : "";
            boolean resetBackground = BackgroundUtils.dbReady;
            // Arriving from the screen named by this string resource forces a background reset, as
            // when dbReady is true.
            boolean fromBookmark = previousScreen != null && previousScreen.equals(getString(2131951617));

            if (fromBookmark) {
                resetBackground = true;
            }

            // bgIndex keeps BackgroundUtils.currentBackground unless no STORY_BG_ID was passed, in
            // which case it starts at 0.
            int bgIndex = BackgroundUtils.currentBackground;

            if (storyBgId == -1) {
                bgIndex = 0;
            }

            // A saved colour takes priority, then a saved image URL, then a built-in background.
            // For example, with currentBackground 3, dbReady false and no bookmark origin,
            // setRandomBackground gets index 3 and isRandom false.
            if (!MainActivity.backgroundColorHex.isEmpty()) {
                // This runs before opacityLabel is found, which is why setOpacityIndex null-checks
                // the label.
                setBackgroundColorHex(MainActivity.backgroundColorHex);
            } else {
                if (MainActivity.backgroundImageUrl != null && !MainActivity.backgroundImageUrl.isEmpty()) {
                    loadBackgroundImage(MainActivity.backgroundImageUrl);
                } else {
                    boolean isRandom = true;

                    if (BackgroundUtils.currentBackground > 1 && !resetBackground) {
                        isRandom = false;
                        bgIndex = BackgroundUtils.currentBackground;
                    }

                    BackgroundUtils.setRandomBackground(this, backgroundImage, bgIndex, isRandom);
                }
            }

            favouriteButton = (AppCompatImageView) findViewById(2131361968);
            textColorButton = (AppCompatImageView) findViewById(2131361975);
            backgroundButton = (AppCompatImageView) findViewById(2131361971);
            downloadButton = (AppCompatImageView) findViewById(2131361967);
            textSettingsButton = (AppCompatImageView) findViewById(2131361969);
            wallpaperButton = (AppCompatImageView) findViewById(2131361976);

            quoteText = (TextView) findViewById(2131362660);
            settingsPanel = (RelativeLayout) findViewById(2131362533);
            fontSmallButton = (TextView) findViewById(2131362546);
            fontLargeButton = (TextView) findViewById(2131362544);
            fontSizeLabel = (TextView) findViewById(2131362547);
            opacityLabel = (TextView) findViewById(2131362545);
            colorRecyclerView = (RecyclerView) findViewById(2131362548);
            fontRecyclerView = (RecyclerView) findViewById(2131362543);

            sizeTab = (TextView) findViewById(2131362532);
            fontTab = (TextView) findViewById(2131362530);
            colorTab = (TextView) findViewById(2131362529);
            alignmentTab = (TextView) findViewById(2131362527);
            opacityTab = (TextView) findViewById(2131362528);

            sizePanel = (LinearLayout) findViewById(2131362542);
            colorPanel = (LinearLayout) findViewById(2131362540);
            fontPanel = (LinearLayout) findViewById(2131362541);
            alignmentPanel = (LinearLayout) findViewById(2131362538);
            opacityPanel = (LinearLayout) findViewById(2131362525);
            closeSettingsButton = (AppCompatImageView) findViewById(2131362526);
            alignLeftButton = (AppCompatImageView) findViewById(2131362536);
            alignCenterButton = (AppCompatImageView) findViewById(2131362535);
            alignRightButton = (AppCompatImageView) findViewById(2131362537);
            underlineButton = (AppCompatImageView) findViewById(2131362539);
            allCapsButton = (AppCompatImageView) findViewById(2131362534);
            opacityIncreaseButton = (AppCompatImageView) findViewById(2131362524);
            opacityDecreaseButton = (AppCompatImageView) findViewById(2131362523);

            // Every control uses this activity as its click listener, so all clicks go through
            // onClick's id dispatch.
            fontSmallButton.setOnClickListener(this);
            fontLargeButton.setOnClickListener(this);
            favouriteButton.setOnClickListener(this);
            textColorButton.setOnClickListener(this);
            backgroundButton.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
            textSettingsButton.setOnClickListener(this);
            wallpaperButton.setOnClickListener(this);
            quoteText.setOnClickListener(this);

            sizeTab.setOnClickListener(this);
            fontTab.setOnClickListener(this);
            colorTab.setOnClickListener(this);
            alignmentTab.setOnClickListener(this);
            opacityTab.setOnClickListener(this);
            closeSettingsButton.setOnClickListener(this);
            alignLeftButton.setOnClickListener(this);
            alignCenterButton.setOnClickListener(this);
            alignRightButton.setOnClickListener(this);
            underlineButton.setOnClickListener(this);
            allCapsButton.setOnClickListener(this);
            opacityIncreaseButton.setOnClickListener(this);
            opacityDecreaseButton.setOnClickListener(this);

            // Lets long quotes scroll inside the TextView instead of being cut off.
            quoteText.setMovementMethod(new ScrollingMovementMethod());

            final List<String> fileList = Arrays.asList(fontFiles);

            // A saved font that is no longer in fontFiles falls back to the entry at index 1.
            // Fewer than two entries throws here and skips the rest of this block.
            if (!fileList.contains(fontStyle)) {
                fontStyle = fontFiles[1];
            }

            try {
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + fontStyle);
                if (tf != null) {
                    quoteText.setTypeface(tf);
                }
            } catch (Exception e) {
                Utils.logException(e);
            }

            // Sized from the extra before HTML is removed, so any markup counts toward the length,
            // unlike navigateQuote, which measures the stripped text.
            quoteText.setTextSize(calculateTextSize(quoteDescription));

            // The saved text colour is applied only when it has exactly 7 characters, as in
            // "#RRGGBB".
            if (MainActivity.textColorHex != null && !MainActivity.textColorHex.isEmpty() && MainActivity.textColorHex.length() == 7) {
                quoteText.setTextColor(Color.parseColor(MainActivity.textColorHex));
            }

            // A null description leaves the TextView's own text in place.
            if (quoteDescription != null) {
                // HTML is stripped before all caps is applied, so upper-casing cannot change
                // entity or tag names; a quote opened while caps are on is shown upper-cased.
                quoteDescription = Html.fromHtml(quoteDescription).toString();
                applyAllCaps();
                quoteText.setText(quoteDescription);
            }

            // A null STORY_READ extra throws here and skips the remaining setup.
            if (!readStatus.equals("1")) {
                databaseHelper.updateQuote(storyId, "READ", "1");

                if (MainActivity.textQuotes != null && MainActivity.textQuotes.size() > 0) {
                    ((Quote) MainActivity.textQuotes.get(quoteIndex)).setRead("1");
                }
            }

            // Only the "1" case sets an icon here. Otherwise the layout's own image stays.
            if (favouriteStatus.equals("1")) {
                favouriteButton.setImageResource(2131230943);
            }

            // Separate SwipeTouchListener instances are attached to the background layout and to
            // the quote text, so touches on either reach one.
            swipeLayout.setOnTouchListener(new SwipeTouchListener(this, this));
            quoteText.setOnTouchListener(new SwipeTouchListener(this, this));

            // The colour list also sets the opacity label, so it must run after opacityColors and
            // opacityLabel are ready.
            setupColorList();
            setupFontList();

            // Restores the shared overlay level. A bad index or colour is logged, and the overlay
            // keeps its layout colour.
            opacityIndex = MainActivity.overlayOpacityIndex;

            try {
                String color = opacityColors[opacityIndex];
                overlayView.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
                Utils.logException(e);
            }

            // DetailTask code 3 runs after Utils.defaultDelay.
            new Handler().postDelayed(new DetailTask(this, 3), Utils.defaultDelay);

            AppState.showInterstitial(this, false);
        } catch (Exception e) {
            Utils.showSnackbar(rootLayout, snackbarAnchor, getResources().getString(2131951752), -1);
            Utils.logException(e);
            Utils.dismissDialog(loadingDialog);
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // With ads allowed, the activity is not finished here. The call passes true to
            // AppState.showInterstitial instead. Without ads, or after any error, the activity
            // finishes directly.
            if (AppState.adsAllowed) {
                AppState.showInterstitial(this, true);
                AppState.incrementActionCount();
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

        // Stores the chosen font only when one was set, so the saved preference is kept otherwise.
        if (savedFontStyle != null && savedFontStyle.length() > 0) {
            prefs.putString("DETAIL_FONT_STYLE", savedFontStyle);
        }

        if (adHelper != null) {
            adHelper.destroy();
        }

        // The database helper is closed and cleared, so it is not reused after destroy.
        if (databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
        }

        // Clears the shared bitmaps kept on MainActivity, so this screen's images are not held
        // after it closes.
        if (MainActivity.previewBitmap != null) {
            MainActivity.previewBitmap = null;
        }

        if (MainActivity.savedPictureBitmap != null) {
            MainActivity.savedPictureBitmap = null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading dialog is shown for every result and closed at the end, except when a web
        // image is loading.
        loadingDialog.show();

        boolean dismissDialog = true;

        try {
            // Only OK results with data are handled, whatever the request code. Position 1 opens
            // the colour picker, 98 loads a web URL, values above 1 set a built-in photo, and 0 or
            // other values except -1 open the gallery cropper.
            if (data != null && resultCode == RESULT_OK) {
                int wallpaperPosition = data.getIntExtra("WALLPAPER_POSITION", -1);
                if (wallpaperPosition == 1) {// custom color
                    showColorPicker();
                    Utils.dismissDialog(loadingDialog);
                } else if (wallpaperPosition == 98) {//web
                    String webURL = data.getStringExtra("ONLINE_IMAGE_URL");

                    if (webURL != null) {
                        // The dialog stays open for the web image, and DetailTask code 5 runs 1500
                        // ms later.
                        dismissDialog = false;

                        MainActivity.backgroundImageUrl = webURL;
                        loadBackgroundImage(webURL);

                        new Handler().postDelayed(new DetailTask(this, 5), 1500);
                    }
                } else if (wallpaperPosition != -1) {
                    if (wallpaperPosition > 1) {
                        MainActivity.backgroundImageUrl = "";

                        BackgroundUtils.setPhotoBackground(activity, backgroundImage, wallpaperPosition);
                        // The photo background keeps the user's current overlay level by
                        // reapplying the local opacityIndex.
                        setOpacityIndex(opacityIndex);
                    } else {
                        launchGalleryPicker();
                    }
                }

                // Clears any saved colour background and sets the overlay to index 8 after every
                // handled result. On the colour picker path, the new colour arrives later through
                // onColorSelected, so it is stored after this clearing.
                if (!MainActivity.backgroundColorHex.isEmpty()) {
                    MainActivity.backgroundColorHex = "";
                    setOpacityIndex(8);
                }
            } else if (resultCode == 204) {
                // A result code of 204 gives only the generic error snackbar.
                Utils.showSnackbar(rootLayout, snackbarAnchor, getResources().getString(2131951752), -1);
            }
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(loadingDialog);
        }

        if (dismissDialog) {
            Utils.dismissDialog(loadingDialog);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (adHelper != null) {
            // The ad is paused with the activity and resumed in onResume, and only when one was
            // created.
            adHelper.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adHelper != null) {
            adHelper.resume();
        }

        // Prefs.refreshState runs on every resume, and DetailTask code 2 runs after
        // Utils.defaultDelay.
        Prefs.refreshState();
        new Handler().postDelayed(new DetailTask(this, 2), Utils.defaultDelay);
    }
}
