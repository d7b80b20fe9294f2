/*
 * Applies the quote preview image as the device wallpaper and reports the result on the preview
 * screen. Both branches read the shared MainActivity bitmaps and call WallpaperManager. They
 * suggest the display's pixel size as the desired wallpaper size, show a result snackbar and close
 * progressDialog on every path. A null previewBitmap or any thrown exception gives the same
 * failure snackbar and a SET_WALLPAPER_FAILED analytics event.
 */
package app.actions;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.QuotePreviewActivity;

import app.quotes.Utils;

/**
 * Sets the saved bitmap as wallpaper; action "lock" or "home" picks the screen, any other value
 * sets both. Mode 0 uses the picture bitmap when present, otherwise the unscaled banner;
 * other modes scale the banner to the screen size.
 */
public final class WallpaperSetRunnable implements Runnable {

    /**
     * action is compared with equals only on Android N and later. There a null action throws, and
     * the catch block reports it as a failure.
     */
    public final int mode; public final QuotePreviewActivity activity; public final String action;

    public WallpaperSetRunnable(QuotePreviewActivity activity, String action, int mode) { this.mode = mode; this.activity = activity; this.action = action; }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                try {
                    Context context = activity.self;
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                    // previewBitmap gates the whole branch even when savedPictureBitmap is set, so
                    // a picture on its own is never applied.
                    if (MainActivity.previewBitmap != null) {
                        boolean hasPicture = MainActivity.savedPictureBitmap != null;
                        Bitmap image = hasPicture ? MainActivity.savedPictureBitmap : MainActivity.previewBitmap;

                        // The flagged setBitmap overload needs API 24 (N). On older versions the
                        // single-argument call sets previewBitmap, not the image chosen above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The null crop rectangle applies the whole bitmap and true allows it
                            // to be backed up. FLAG_LOCK targets the lock screen, FLAG_SYSTEM the
                            // home screen, and their OR sets both.
                            if (action.equals("lock"))
                                wallpaperManager.setBitmap(image, null, true, WallpaperManager.FLAG_LOCK);
                            else if (action.equals("home"))
                                wallpaperManager.setBitmap(image, null, true, WallpaperManager.FLAG_SYSTEM);
                            else
                                wallpaperManager.setBitmap(image, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                        }
                        else wallpaperManager.setBitmap(MainActivity.previewBitmap);

                        Display display = activity.getWindowManager().getDefaultDisplay();
                        DisplayMetrics metrics = new DisplayMetrics();
                        display.getMetrics(metrics);
                        int screenWidth = metrics.widthPixels;
                        int screenHeight = metrics.heightPixels;
                        wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);

                        String msg = activity.getString(2131952148);
                        Utils.showSnackbar(activity.rootLayout, activity.previewImage, msg, -1);
                    } else {
                        Utils.showSnackbar(activity.rootLayout, activity.previewImage, activity.getString(2131951752), -1);
                        Utils.logEvent(activity.analytics, activity.logTag, "PREVIEW_SCREEN", "SET_WALLPAPER_FAILED");
                    }
                    // This runs on both the success and the missing-bitmap path, so the progress
                    // dialog closes whichever message was shown.
                    Utils.dismissDialog(activity.progressDialog);
                } catch (Exception e) {
                    // Any exception from WallpaperManager or the display lookup ends up here. The
                    // dialog is closed and the same snackbar and event as the missing-bitmap case
                    // are produced.
                    Utils.logException(e);
                    Utils.dismissDialog(activity.progressDialog);
                    Utils.showSnackbar(activity.rootLayout, activity.previewImage, activity.getString(2131951752), -1);
                    Utils.logEvent(activity.analytics, activity.logTag, "PREVIEW_SCREEN", "SET_WALLPAPER_FAILED");
                }
                break;
            }
            default: {
                try {
                    Context context = activity.self;
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                    if (MainActivity.previewBitmap != null) {
                        // The metrics are read first so the bitmap can be scaled to exactly the
                        // screen's width and height, with filtering. For example, a 720x1280
                        // preview on a 1080x2340 display becomes 1080x2340 and stretches if the
                        // aspect ratios differ.
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int height = metrics.heightPixels, width = metrics.widthPixels;
                        Bitmap resizedBitmap = Bitmap.createScaledBitmap(MainActivity.previewBitmap, width, height, true);
                        // Before N, the unscaled previewBitmap is set instead of resizedBitmap, so
                        // the scaling only takes effect on API 24 and up.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // For lock or home the size hint is given here and again further down;
                            // setting both screens relies only on the later call.
                            if (action.equals("lock")) {
                                wallpaperManager.setBitmap(resizedBitmap, null, true, WallpaperManager.FLAG_LOCK);
                                wallpaperManager.suggestDesiredDimensions(width, height);
                            } else if (action.equals("home")) {
                                wallpaperManager.setBitmap(resizedBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                                wallpaperManager.suggestDesiredDimensions(width, height);
                            } else
                                wallpaperManager.setBitmap(resizedBitmap, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                        }
                        else wallpaperManager.setBitmap(MainActivity.previewBitmap);
                        // The display is measured again here, which gives the same width and
                        // height as before scaling unless the display changed in between.
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        display.getMetrics(displayMetrics);
                        int screenWidth = displayMetrics.widthPixels;
                        int screenHeight = displayMetrics.heightPixels;
                        wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                        String msg = activity.getString(2131952148);
                        Utils.showSnackbar(activity.rootLayout, activity.previewImage, msg, -1);
                    } else {
                        Utils.showSnackbar(activity.rootLayout, activity.previewImage, activity.getString(2131951752), -1);
                        Utils.logEvent(activity.analytics, activity.logTag, "PREVIEW_SCREEN", "SET_WALLPAPER_FAILED");
                    }

                    // As in mode 0, the dialog closes on success and on a missing bitmap alike.
                    Utils.dismissDialog(activity.progressDialog);
                } catch (Exception e) {
                    // createScaledBitmap throws IllegalArgumentException for a width or height of
                    // 0 or less. That case is reported the same way as any other failure.
                    Utils.logException(e);
                    Utils.dismissDialog(activity.progressDialog);
                    Utils.showSnackbar(activity.rootLayout, activity.previewImage, activity.getString(2131951752), -1);
                    Utils.logEvent(activity.analytics, activity.logTag, "PREVIEW_SCREEN", "SET_WALLPAPER_FAILED");
                }
            }
        }
    }



}
