package app.quotes;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.work.WorkManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.models.Article;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Static helpers shared by the screens: logging, dialogs, snackbars, links and formatting.
 */
public final class Utils {

    public static final String TAG = "Utils";

    /** Delays, in ms, for work posted after a screen has been drawn. */
    public static final long UI_DELAY = 500;
    /**
     * All of these delays are 500 ms.
     */
    public static final long LOAD_DELAY = 500;
    public static final long defaultDelay = 500;
    public static final long delayMillis = 500;

    /** Key handed to the quote text hiding (Ou.w) with each stored text. */
    public static String key = "";

    /** The in-app review client and the review info it fetched, kept for the later launch. */
    public static ReviewManager reviewClient = null;
    public static ReviewInfo reviewInfo = null;

    /** Image loads that failed in this run. */
    public static int failureCount = 0;

    public static void logException(Throwable e) {
        Log.e(TAG, "exception", e);
    }

    /** Logs the analytics event {@code event} with the screen and a value. */
    public static void logEvent(FirebaseAnalytics analytics, String screen, String event, String value) {
        // Any analytics failure, including a null client, is logged and swallowed, so the calling
        // UI action always goes on.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
            bundle.putString("label", value);
            analytics.logEvent(event, bundle);
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void logFirebaseEvent(FirebaseAnalytics analytics, Context context, String event, Bundle bundle) {
        try {
            // With no client given, the shared instance for the context is used.
            if (analytics == null)
                analytics = FirebaseAnalytics.getInstance(context);
            analytics.logEvent(event, bundle);
        } catch (Exception e) {
            logException(e);
        }
    }

    /** Reads a stream to its end, as UTF-8 text. */
    public static String readStream(InputStream in) throws IOException {
        // The stream is read to its end but not closed; the caller keeps ownership of it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1)
            out.write(buffer, 0, count);
        // The bytes are decoded once, at the end. A multi-byte character split across two reads
        // therefore stays intact.
        return out.toString("UTF-8");
    }

    public static void recordFailure() {
        // A plain static counter: it is not synchronized and starts again at 0 in each process.
        failureCount++;
    }

    /** Builds and shows a plain, non-cancelable loading dialog with a spinner. */
    public static Dialog createProgressDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        // With the background transparent, only the spinner shows.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show can throw once the activity's window is gone. The dialog is still returned so the
        // caller can pass it to dismissDialog.
        try {
            dialog.show();
        } catch (Exception e) {
            logException(e);
        }
        return dialog;
    }

    public static void dismissDialog(Dialog dialog) {
        try {
            // Null and already dismissed dialogs are ignored.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void hideKeyboard(Context context) {
        // Only an activity has a focused view to take the keyboard from; any other context does
        // nothing.
        if (!(context instanceof Activity))
            return;
        View view = ((Activity) context).getCurrentFocus();
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSnackbar(View root, View anchor, String text, int duration) {
        try {
            // A null anchor shows the bar without one. A failure to find a parent for the bar is
            // logged, not thrown.
            Snackbar.make(root, text, duration).setAnchorView(anchor).show();
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void showError(View root) {
        showSnackbar(root, null, "Something went wrong. Please try again.", Snackbar.LENGTH_SHORT);
    }

    public static Toast makeSwipeToast(Activity activity, int mode) {
        return Toast.makeText(activity, "Swipe left or right to see more quotes", Toast.LENGTH_LONG);
    }

    /** Tap feedback: the system click sound. */
    public static void clickFeedback(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null)
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }

    public static void animateClick(Context context, View view) {
        // The pulse lasts 200 ms.
        YoYo.with(Techniques.Pulse).duration(200).playOn(view);
    }

    public static void vibrate(Context context) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null)
                vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE));
        } catch (Exception e) {
            logException(e);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected means a network link is up. It does not prove the server can be reached.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The CDN base to load images from: with the random server switch on, either of the two
     * servers; otherwise the given base, or the main one when none is given.
     */
    public static String resolveBaseUrl(String baseUrl) {
        // The server is picked afresh on each call, so images on one screen may come from
        // different servers. A given base is ignored while the switch is on.
        if (BackgroundUtils.randomServerEnabled)
            baseUrl = new Random().nextBoolean() ? BackgroundUtils.cdnBaseUrl : BackgroundUtils.cdnBaseUrlAlt;
        else if (baseUrl == null || baseUrl.isEmpty())
            baseUrl = BackgroundUtils.cdnBaseUrl;
        // System property torvevio.images.base replaces the CDN base, e.g. to reach a local server.
        baseUrl = System.getProperty("torvevio.images.base", baseUrl);
        // The result always ends in one slash: a base "a/b" becomes "a/b/".
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /** The host of a server URL, as a short label for analytics. */
    public static String getServeLabel(String url) {
        // A null URL, or one with no host, gives "".
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    public static String getImageUrl(String path) {
        return buildImageUrl(path, BackgroundUtils.cdnBaseUrl);
    }

    public static String buildImageUrl(String path, String baseUrl) {
        String base = resolveBaseUrl(baseUrl);
        // One leading slash is dropped so it does not double the base's: base "a/" and path
        // "/p.jpg" give "a/p.jpg". A null path throws.
        if (path.startsWith("/"))
            path = path.substring(1);
        return base + path;
    }

    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void openPlayStore(Context context, String packageName) {
        try {
            // market: opens the store app. Where nothing handles it, the web page of the same
            // listing is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void sendFeedback(Activity activity) {
        // SENDTO with a bare "mailto:" offers only mail apps and leaves the recipient for the user
        // to fill in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void cancelWorker(Context context, String tag) {
        // Cancels every job with this tag, whether pending or running.
        WorkManager.getInstance(context).cancelAllWorkByTag(tag);
    }

    /** Permissions needed to save pictures, for the running API level. */
    public static String[] requiredPermissions() {
        // From API 33, picture access needs READ_MEDIA_IMAGES; the older storage pair applies
        // below it.
        if (Build.VERSION.SDK_INT >= 33)
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static void markRated(Prefs prefs) {
        // onFavouriteAdded reads this same key, so once it is set the rating prompt is no longer
        // raised.
        prefs.putBoolean("KEY_APP_RATING", true);
    }

    /** A favourite is a good moment to ask for a rating: until rated, the dashboard offers it. */
    public static void onFavouriteAdded(Activity activity, Prefs prefs, Dialog progressDialog, FirebaseAnalytics analytics) {
        // This only sets the flag; showing the prompt is left to the dashboard.
        if (!prefs.getBoolean("KEY_APP_RATING")) {
            MainActivity.showRateAppPrompt = true;
            logEvent(analytics, TAG, "RATING", "FAVOURITE_ADDED");
        }
    }

    /** Opening an item counts as a user action towards the next interstitial. */
    public static void onItemOpened(Activity activity) {
        AppState.incrementActionCount();
    }

    public static boolean isBannerAllowed(Activity activity) {
        // False for null, and for an activity that is finishing or destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Compares version names part by part as numbers: "1.10" ranks above "1.9" and "2.0.1" above
     * "2.0". A part that is not a number throws NumberFormatException.
     */
    public static int compareVersions(String version, String other) {
        String[] parts = version.split("\\.");
        String[] otherParts = other.split("\\.");
        int order = 0;
        // The loop stops at the first part that differs. Missing parts count as 0, so "1.0" equals
        // "1". An empty part, as in "" or "1..2", throws.
        for (int i = 0; order == 0 && i < Math.max(parts.length, otherParts.length); i++)
            order = Integer.compare(i < parts.length ? Integer.parseInt(parts[i]) : 0, i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0);
        return order;
    }

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static String formatFontSize(int size) {
        return String.valueOf(size);
    }

    /** 100 gives "100%". */
    public static String formatPercent(int percent) {
        return percent + "%";
    }

    public static String toText(int percent) {
        return formatPercent(percent);
    }

    /** A percentage as a rate for the speech engine: 100 gives "1.0". */
    public static String toRateString(int percent) {
        // Float division: 150 gives "1.5" and 75 gives "0.75".
        return String.valueOf(percent / 100f);
    }

    /** An analytics label: upper case, with underscores for spaces. */
    public static String formatLabel(String text) {
        // Locale.ROOT keeps upper-casing the same on every device language. Each space becomes one
        // underscore, so "a  b" gives "A__B".
        return text.trim().toUpperCase(Locale.ROOT).replace(' ', '_');
    }

    /** The article text size for the stored size option; option 0 is 17. */
    public static float getTextSizeForPreference(int position) {
        // Each option adds 2: option 3 gives 23.
        return 17f + 2f * position;
    }

    public static String buildArticleHtml(float textSize, String content, String bgColor, String textColor) {
        // The viewport keeps the pixel size from being scaled down, and max-width keeps images
        // within the screen. The content goes in as markup.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>"
                + "body{font-size:" + textSize + "px;background-color:" + bgColor + ";color:" + textColor + ";}"
                + "img{max-width:100%;height:auto;}</style></head><body>" + content + "</body></html>";
    }

    /**
     * Returns the first article with the id, or -1.
     */
    public static int indexOfArticle(long id, ArrayList<Article> articles) {
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getId() == id)
                return i;
        }
        return -1;
    }

    /** The picture-set tags ("name@value", comma separated); the selected one alone if there is no set list. */
    public static String[] parseSelectedTags(String selectedTag, String imageSetInfo) {
        // The set list wins over the selected tag: "a@1,b@2" gives two entries. When both are null
        // or empty, the result is null.
        String tags = imageSetInfo != null && !imageSetInfo.isEmpty() ? imageSetInfo : selectedTag;
        return tags == null || tags.isEmpty() ? null : tags.split(",");
    }

    /** Lays the screen out behind a transparent status bar. */
    public static void setupActivity(Activity activity) {
        Window window = activity.getWindow();
        // The content is drawn under the status bar, so layouts must leave room for it themselves.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Offers the app to friends through the system share sheet. */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        try {
            // A null title lets the system chooser show its own title.
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            logException(e);
        }
    }

    /** Feedback collected from the rating dialog, one line per entry. */
    public static String feedbackText = "";

    /** Appends a feedback line (marked low when the rating was low) to what was collected so far. */
    public static String appendFeedback(Activity activity, String collected, boolean lowRating, String text) {
        // Collected "x", a low rating and text "slow" give "x\n[LOW] slow". Null or empty
        // collected text gives the line alone.
        String line = (lowRating ? "[LOW] " : "") + text;
        return collected == null || collected.isEmpty() ? line : collected + "\n" + line;
    }

    public static void openAppSettings(Context context) {
        // The package: URI selects this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            logException(e);
        }
    }

    /** 7 gives "07". */
    public static String padTwoDigits(int value) {
        // Locale.US keeps the digits ASCII. Longer values are not cut: 123 gives "123".
        return String.format(Locale.US, "%02d", value);
    }

    /** A "HH:mm" time in 12-hour form: "20:05" gives "8:05 PM". */
    public static String toAmPm(String time) {
        String[] parts = time.split(":");
        int hour = Integer.parseInt(parts[0]);
        // Hour 0 gives 12 AM and 12 gives 12 PM, so "0:05" gives "12:05 AM". The minutes are
        // copied as they are, and input without ":" throws.
        return (hour % 12 == 0 ? 12 : hour % 12) + ":" + parts[1] + (hour < 12 ? " AM" : " PM");
    }

    /** A plain stand-in for the Play in-app update service, which is not served: the dashboard's update offer is showUpdateDialog. */
    public static void checkForUpdate(Activity activity, Object updateInfo, boolean immediate, String source) {
    }

    /**
     * The rating dialog: stars with an emoji, submit (store for more than 3 stars, a review request
     * otherwise), feedback and later.
     */
    public static Dialog showRateDialog(Activity activity, Prefs prefs, Dialog progressDialog, FirebaseAnalytics analytics) {
        // Any loading dialog is closed first so it does not sit over the rating dialog.
        dismissDialog(progressDialog);
        Dialog dialog = new Dialog(activity);
        View view = activity.getLayoutInflater().inflate(com.galnonia.torvevio.R.layout.dialog_rate_app, null);
        dialog.setContentView(view);
        android.content.res.Resources res = activity.getResources();
        // One-element holder: the star listener writes rating[0] and the submit listener reads it.
        float[] rating = new float[1];
        android.widget.LinearLayout steps = view.findViewById(com.galnonia.torvevio.R.id.rate_steps_layout);
        android.widget.LinearLayout stars = view.findViewById(com.galnonia.torvevio.R.id.rate_stars_layout);
        android.widget.LinearLayout feedback = view.findViewById(com.galnonia.torvevio.R.id.rate_feedback_layout);
        android.widget.LinearLayout thankYou = view.findViewById(com.galnonia.torvevio.R.id.rate_thank_you_layout);
        android.widget.LinearLayout submitRow = view.findViewById(com.galnonia.torvevio.R.id.rate_submit_layout);
        com.google.android.material.button.MaterialButton submit = view.findViewById(com.galnonia.torvevio.R.id.rate_submit);
        RatingStepListener stepListener = new RatingStepListener(rating, view.findViewById(com.galnonia.torvevio.R.id.rate_emoji), steps, feedback, thankYou,
                view.findViewById(com.galnonia.torvevio.R.id.rate_thank_you_title), res, view.findViewById(com.galnonia.torvevio.R.id.rate_thank_you_message), submit, activity);
        ((android.widget.RatingBar) view.findViewById(com.galnonia.torvevio.R.id.rate_stars)).setOnRatingBarChangeListener((bar, value, fromUser) -> stepListener.onRatingChanged(value));
        submit.setOnClickListener(new RatingSubmitListener(activity, rating, view.findViewById(com.galnonia.torvevio.R.id.rate_title), res,
                view.findViewById(com.galnonia.torvevio.R.id.rate_message), stars, submitRow, feedback, activity.getPackageName(), dialog, prefs, analytics));
        // 0 is passed for the stars step's later button; the feedback step's button passes 1.
        view.findViewById(com.galnonia.torvevio.R.id.rate_later).setOnClickListener(new LaterClickListener(activity, dialog, analytics, 0));
        view.findViewById(com.galnonia.torvevio.R.id.rate_feedback_later).setOnClickListener(new LaterClickListener(activity, dialog, analytics, 1));
        // Sent feedback closes the dialog; this one thanks for it two seconds later (WorkItem phase 24).
        Dialog thankYouDialog = new android.app.AlertDialog.Builder(activity).setTitle(com.galnonia.torvevio.R.string.thank_you)
                .setMessage(com.galnonia.torvevio.R.string.your_response_helps_us_to_improve).setPositiveButton(android.R.string.ok, null).create();
        view.findViewById(com.galnonia.torvevio.R.id.rate_feedback_submit).setOnClickListener(new FeedbackSubmitListener(activity,
                view.findViewById(com.galnonia.torvevio.R.id.rate_feedback_input), res, prefs, dialog, thankYouDialog, analytics));
        // The dialog is shown before the event is logged.
        dialog.show();
        logEvent(analytics, TAG, "RATING", "DIALOG_SHOWN");
        return dialog;
    }

    /** The error code label of a failed image load, as it is logged. */
    public static String getErrorCode(String code) {
        return code;
    }
}
