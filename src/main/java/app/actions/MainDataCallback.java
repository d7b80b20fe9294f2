/*
 * Receives results from asynchronous loads for MainActivity and routes them by an action code
 * fixed at construction. Codes 0 to 2 carry a quote list, which handleList turns into a detail
 * screen, the daily quote, or more rows in the main list. Any other code carries a record count
 * from the database download. Both paths write straight into the activity's shared fields (prefs,
 * quotes, dialogs, isDbReady), so each callback must belong to a live activity. After a download
 * result, a MainUiRunnable is posted that runs Utils.checkForUpdate on the main thread.
 */
package app.actions;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.quotes.Utils;
import app.callbacks.ResultCallback;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.button.MaterialButton;
import com.galnonia.torvevio.activities.DetailActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.SplashScreenActivity;
import com.galnonia.torvevio.models.Quote;

import java.util.ArrayList;

// Handles loaded quote lists and the result of the database download
public final class MainDataCallback extends ResultCallback {
    /**
     * Chosen by the caller; it decides both the type the result is cast to and which branch of
     * handleList runs.
     */
    public final int action;
    public final MainActivity activity;

    public MainDataCallback(MainActivity a, int t) {
        this.action = t;
        this.activity  = a;
    }

    @Override
    public final void onResult(Object result) {
        // The action code picks how the result is read: 0 to 2 expect a quote list, any other
        // value expects a Long record count.
        switch (action) {
            case 0:
            case 1:
            case 2:
                handleList((ArrayList<Quote>) result);
                return;
            default: {
                // Number of downloaded records; 111 marks the Firebase source
                Long count = (Long) result;
                MainActivity activity = this.activity;
                try {
                    // Unboxing a null count throws inside the try, so a missing result takes the
                    // catch path and shows the same error snackbar as a failed download.
                    if (count > 0L) {
                        // A positive count marks the database ready and turns decryption off in
                        // prefs before the app restarts.
                        activity.prefs.putBoolean("KEY_IS_DB_READY", true);
                        activity.prefs.putBoolean("USE_DECRYPTION", false);
                        String source;
                        // Example: a count of 111 logs MAIN_FIREBASE_STORAGE, while a count of 5
                        // logs the other source name; the same restart follows either way.
                        if (count.longValue() == 111L) {
                            source = "FIREBASE_STORAGE";
                        } else {
                            source = "digitaloceanspaces";
                        }
                        Utils.logEvent(activity.analytics, activity.analyticsScreen, "DB", "MAIN_".concat(source));
                        // The splash screen is started before finishAffinity, which closes only
                        // this activity and those below it in the task, so the new splash stays
                        // open and the app rebuilds from it.
                        activity.finish();
                        activity.startActivity(new Intent(activity.getApplicationContext(), SplashScreenActivity.class));
                        activity.finishAffinity();
                    } else {
                        // A count of zero or less leaves the database flagged not ready and only
                        // shows an error snackbar, the same text the catch block uses.
                        activity.prefs.putBoolean("KEY_IS_DB_READY", false);
                        Utils.logEvent(activity.analytics, activity.analyticsScreen, "DB", "MAIN_FAILED");
                        Utils.showSnackbar(activity.rootLayout, activity.anchorView, activity.getResources().getString(2131951752), -1);
                    }
                } catch (Exception e) {
                    Utils.showSnackbar(activity.rootLayout, activity.anchorView, activity.getResources().getString(2131951752), -1);
                    Utils.logException(e);
                } finally {
                    // Runs after success, failure or an exception alike, and posting to the main
                    // looper keeps the update check on the UI thread whichever thread delivered
                    // the result.
                    new Handler(Looper.getMainLooper()).post(new MainUiRunnable(this, 0));
                }
                return;
            }
        }
    }

    /**
     * For action 0, the first quote opens in the detail screen. For action 1, it becomes the
     * daily quote. For any other action, the list is appended to the main list. A null or empty
     * list does nothing for 0 and 1, but for other attempts it leads to the no-network state.
     */
    public final void handleList(ArrayList<Quote> list) {
        int action = this.action;
        MainActivity activity = this.activity;
        switch (action) {
            case 0:
                // Only the first quote is used, and with a null or empty list the loading dialog
                // is left showing.
                if (list != null && list.size() > 0) {
                    Quote quote = list.get(0);
                    Intent intent = new Intent(activity, DetailActivity.class);
                    // Each field goes through String.valueOf, so the detail screen receives every
                    // extra as a string whatever the model's field types are.
                    intent.putExtra("STORY_POS", 0);
                    intent.putExtra("STORY_DESCRIPTION", String.valueOf(quote.getDescription()));
                    intent.putExtra("STORY_ID", String.valueOf(quote.getId()));
                    intent.putExtra("STORY_READ", String.valueOf(quote.getRead()));
                    intent.putExtra("STORY_FAVOURITE", String.valueOf(quote.getFavourite()));
                    intent.putExtra("FROM", activity.getResources().getString(2131951617));
                    activity.startActivity(intent);
                    Utils.dismissDialog(activity.loadingDialog);
                }
                return;
            case 1:
                if (list != null && list.size() > 0) {
                    // Only the first element becomes the daily quote; any further quotes in the
                    // list are dropped.
                    activity.dailyQuote = list.get(0);
                    activity.showDailyQuote();
                }
                return;
            default:
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    // Appends after the existing rows in list order, so repeated loads extend the
                    // main list rather than replace it; refreshList then redraws it.
                    for (int i = 0; i < size; i++) {
                        activity.quotes.add(list.get(i));
                    }
                    activity.refreshList();
                    // The in-memory flag limits the preference write to the first non-empty load,
                    // instead of rewriting KEY_IS_DB_READY on every page.
                    if (!activity.isDbReady) {
                        activity.prefs.putBoolean("KEY_IS_DB_READY", true);
                        activity.isDbReady = true;
                    }
                } else {
                    // A null or empty page hides the spinner, still redraws the list, and clears
                    // the ready flag before the no-network UI is built.
                    activity.progressBar.setVisibility(View.GONE);
                    activity.refreshList();
                    // The dialog and the inline no-network layout are set up in separate try
                    // blocks, so a failure while building one still lets the other appear.
                    try {
                        activity.prefs.putBoolean("KEY_IS_DB_READY", false);
                        Utils.dismissDialog(activity.loadingDialog);
                        Utils.logEvent(activity.analytics, activity.analyticsScreen, "NO_NETWORK", "SHOW_DIALOG");
                        activity.noNetworkDialog = new Dialog(activity, 2132017862);
                        activity.noNetworkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Not cancelable, so the dialog closes only through its button or close
                        // icon, whose behaviour comes from the DashboardActionListener codes
                        // passed below.
                        activity.noNetworkDialog.setCancelable(false);
                        activity.noNetworkDialog.setContentView(2131558513);
                        activity.noNetworkDialog.getWindow().getAttributes().windowAnimations = 2132018378;
                        activity.noNetworkDialog.getWindow().setBackgroundDrawableResource(2131099790);
                        AppCompatImageView closeIcon = activity.noNetworkDialog.findViewById(2131362092);
                        AppCompatImageView animatedIcon = activity.noNetworkDialog.findViewById(2131362093);
                        MaterialButton dialogButton = activity.noNetworkDialog.findViewById(2131362094);
                        dialogButton.setOnClickListener(new DashboardActionListener(activity, 12));
                        closeIcon.setOnClickListener(new DashboardActionListener(activity, 13));
                        activity.noNetworkDialog.show();
                        // After a 600 ms delay the icon moves up 35 pixels over 1000 ms and stays
                        // at that offset.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(animatedIcon, "translationY", -35.0F);
                        animator.setDuration(1000L);
                        animator.setStartDelay(600L);
                        animator.start();
                    } catch (Exception e) {
                        Utils.logException(e);
                    }
                    try {
                        LinearLayout noNetworkLayout = activity.findViewById(2131362311);
                        MaterialButton noNetworkButton = activity.findViewById(2131362205);
                        AppCompatImageView noNetworkIcon = activity.findViewById(2131362310);
                        noNetworkButton.setOnClickListener(new DashboardActionListener(activity, 14));
                        noNetworkLayout.setVisibility(View.VISIBLE);
                        // The inline icon pulses for 1.5 seconds per cycle, repeated 10 times.
                        YoYo.with(Techniques.Pulse).duration(1500L).repeat(10).playOn(noNetworkIcon);
                    } catch (Exception e) {
                        Utils.logException(e);
                    }
                }
                return;
        }
    }
}
