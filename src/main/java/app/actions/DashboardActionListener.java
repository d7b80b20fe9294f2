/*
 * Dispatches taps on the main screen's dashboard cards, its share-app dialog, the notification
 * prompts, the no-network dialog and the update dialog, choosing the behaviour by the action id
 * fixed at construction. Some branches create further instances: the share dialog wires ids 3, 4
 * and 5 to its buttons, while ids 3, 15 and 16 post a DelayedTask that carries this listener. All
 * state lives in the MainActivity passed in, its static fields, its preferences and the shared
 * AppState action counter, which several branches bump after acting.
 */
package app.actions;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.DetailActivity;
import com.galnonia.torvevio.activities.DetailQuoteImageActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.NotificationListActivity;
import com.galnonia.torvevio.models.QuoteImage;
import app.quotes.AppState;
import app.quotes.Utils;
import androidx.core.app.ActivityCompat;
import data.QuoteRepository;
import executors.TaskExecutor;
import app.torvevio.core.DelayedTask;
import tasks.RepositoryTask;

import java.util.ArrayList;

public final class DashboardActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; any value outside 0 to 16 falls to the default branch,
     * which closes the update dialog.
     */
    public final int actionId;
    public final MainActivity activity;

    public DashboardActionListener(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                Utils.clickFeedback(this.activity);
                this.activity.getClass();
                try {
                    // An existing textQuotes list is replaced with a new empty one; a null list is
                    // left null.
                    if (MainActivity.textQuotes != null) {
                        MainActivity.textQuotes = new ArrayList<>();
                    }
                    // Only a quote with non-empty text opens the detail screen; a missing quote, a
                    // null description or an empty one instead starts a fetch through the
                    // repository.
                    if (this.activity.todayQuote == null || this.activity.todayQuote.getDescription() == null || this.activity.todayQuote.getDescription().isEmpty()) {
                        // The progress dialog stays up while RepositoryTask type 2 runs on the
                        // repository's executor with a MainDataCallback, and MainActivityTask 3 is
                        // posted to run 500 ms later on this thread's handler.
                        this.activity.progressDialog.show();
                        QuoteRepository repository = this.activity.repository;
                        MainDataCallback callback = new MainDataCallback(this.activity, 0);
                        ((TaskExecutor) repository.executor).execute(new RepositoryTask(repository, 2, callback));
                        new Handler().postDelayed(new MainActivityTask(activity, 3), 500);
                    } else {
                        // Concatenating with "" turns the id into a String, so STORY_ID is sent as
                        // a String extra like the other STORY_ extras.
                        String id = this.activity.todayQuote.getId() + "";
                        String description = this.activity.todayQuote.getDescription();
                        this.activity.todayQuote.getAuthor();
                        String read = this.activity.todayQuote.getRead();
                        String favourite = this.activity.todayQuote.getFavourite();
                        Intent intent = new Intent(this.activity, DetailActivity.class);
                        intent.putExtra("STORY_POS", 0);
                        intent.putExtra("STORY_DESCRIPTION", description);
                        intent.putExtra("STORY_ID", id);
                        intent.putExtra("STORY_READ", read);
                        intent.putExtra("STORY_FAVOURITE", favourite);
                        this.activity.startActivity(intent);
                    }
                } catch (Exception ex) {
                    Utils.logException(ex);
                }
                // This runs even when the block above threw and was caught; with syncActionCount
                // set, the counter jumps straight to the threshold instead of being incremented.
                if (AppState.syncActionCount) {
                    AppState.actionCounter = (int) AppState.actionThreshold;
                }
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "DASHBOARD", "TODAYS_TEXT_QUOTE_TAP");
                break;
            }
            case 1: {
                Utils.clickFeedback(this.activity);
                // Requires a saved IMAGE_ID that parses as an int; otherwise Integer.parseInt
                // below throws NumberFormatException, which this branch does not catch.
                String quoteImageId = this.activity.prefs.getString("IMAGE_ID", "");
                String quoteImageAuthor = this.activity.prefs.getString("IMAGE_AUTHOR", "");
                String quoteImageAuthorUrl = this.activity.prefs.getString("IMAGE_AUTHOR_URL", "");
                String quoteImagePath = this.activity.prefs.getString("IMAGE_PATH", "");
                // A fresh one-item list replaces the static list and selectedQuoteList points at
                // that same list, so it holds only today's picture, matching STORY_POS 0.
                MainActivity.quoteImageList = new ArrayList<>();
                QuoteImage quoteImage = new QuoteImage();
                quoteImage.setId(Integer.parseInt(quoteImageId));
                quoteImage.setP(quoteImagePath);
                quoteImage.setA(quoteImageAuthor);
                quoteImage.setAu(quoteImageAuthorUrl);
                quoteImage.setFavourite("0");
                MainActivity.quoteImageList.add(quoteImage);
                MainActivity.selectedQuoteList = MainActivity.quoteImageList;
                String serveUrl = Utils.resolveBaseUrl("");
                Intent intent = new Intent(this.activity, DetailQuoteImageActivity.class);
                intent.putExtra("STORY_POS", 0);
                intent.putExtra("IS_FROM_NOTIFICATION", true);
                intent.putExtra("SERVE_URL", serveUrl);
                this.activity.startActivity(intent);
                AppState.incrementActionCount();
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "DASHBOARD", "TODAYS_PIC_QUOTE");
                break;
            }
            case 2: {
                Utils.clickFeedback(activity);
                // The card's tag tells whether it currently shows the rating or the share prompt
                int cardIcon = (Integer) activity.actionCard.getTag();
                String screenName = this.activity.screenName;
                // promo_ic opens the rating dialog, heart_active_ic builds the share dialog, and
                // any other tag only bumps the action counter below.
                if (cardIcon == R.drawable.promo_ic) {
                    Utils.logEvent(this.activity.analytics, screenName, "DASHBOARD", "RATING_TAP");
                    Utils.showRateDialog(this.activity, this.activity.prefs, this.activity.progressDialog, this.activity.analytics);
                } else if (cardIcon == R.drawable.heart_active_ic) {
                    try {
                        this.activity.shareDialog = new Dialog(this.activity, 2132017862);
                        this.activity.shareDialog.requestWindowFeature(1);
                        // With setCancelable(false) neither the back key nor an outside tap closes
                        // the dialog; the no button and the close icon (ids 4 and 5) dismiss it
                        // explicitly.
                        this.activity.shareDialog.setCancelable(false);
                        this.activity.shareDialog.setContentView(2131558521);
                        this.activity.shareDialog.getWindow().getAttributes().windowAnimations = 2132018378;
                        this.activity.shareDialog.getWindow().setBackgroundDrawableResource(2131099790);
                        AppCompatImageView ivShareClose = this.activity.shareDialog.findViewById(R.id.iv_share_close);
                        AppCompatImageView ivShare = this.activity.shareDialog.findViewById(R.id.iv_share);
                        MaterialButton btnShare = this.activity.shareDialog.findViewById(R.id.btn_share_yes);
                        MaterialButton btnShareCancel = this.activity.shareDialog.findViewById(R.id.btn_share_no);

                        // Each button gets its own listener over the same activity, so its tap
                        // comes back into this switch under the given id.
                        btnShare.setOnClickListener(new DashboardActionListener(activity, 3));
                        btnShareCancel.setOnClickListener(new DashboardActionListener(activity, 4));
                        ivShareClose.setOnClickListener(new DashboardActionListener(activity, 5));

                        this.activity.shareDialog.show();

                        // Slides the share icon 35 pixels up over one second, starting 600 ms
                        // after the animator starts, which is just after the dialog is shown.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(ivShare, "translationY", -35f);
                        animator.setDuration(1000);
                        animator.setStartDelay(600);
                        animator.start();
                    } catch (Exception ex) {
                        Utils.logException(ex);
                    }
                    // Logged even if building the dialog failed, since the catch above only logs
                    // the exception.
                    Utils.logEvent(this.activity.analytics, screenName, "SHARE_APP_TAP", "TAP");
                }
                AppState.incrementActionCount();
                break;
            }
            case 3: {
                Utils.clickFeedback(this.activity);
                Utils.shareApp(this.activity);
                // Both the yes branch and the no branch (case 4) set KEY_SHARE_APP_WITH_FRIENDS,
                // so the flag records that the prompt was answered, not that the app was shared.
                if (this.activity.prefs != null) {
                    this.activity.prefs.putBoolean("KEY_SHARE_APP_WITH_FRIENDS", true);
                }
                // DelayedTask 14 runs one second later with this listener; this branch itself does
                // not dismiss the share dialog.
                new Handler().postDelayed(new DelayedTask(14, this), 1000);
                AppState.incrementActionCount();
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "SHARE_APP_TAP", "TRUE");
                break;
            }
            case 4: {
                Utils.clickFeedback(this.activity);
                this.activity.shareDialog.dismiss();
                if (this.activity.prefs != null) {
                    this.activity.prefs.putBoolean("KEY_SHARE_APP_WITH_FRIENDS", true);
                }
                AppState.incrementActionCount();
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "SHARE_APP_TAP", "NO_THANKS");
                break;
            }
            case 5: {
                Utils.clickFeedback(this.activity);
                // Closing via the icon dismisses the dialog without setting the share flag, unlike
                // the yes and no buttons.
                this.activity.shareDialog.dismiss();
                AppState.incrementActionCount();
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "SHARE_APP_TAP", "CLOSE");
                break;
            }
            case 6: {
                Utils.clickFeedback(this.activity);
                Intent intent = new Intent(this.activity, NotificationListActivity.class);
                this.activity.startActivity(intent);
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "DASHBOARD", "REMINDER_ICON_TAP");
                AppState.incrementActionCount();
                break;
            }
            case 7: {
                Utils.clickFeedback(this.activity);
                // From API 33 the POST_NOTIFICATIONS runtime permission must be requested; older
                // versions need none, so notifications are enabled directly. Request code 111 here
                // and 222 in case 8 let the permission result tell the two prompts apart.
                if (Build.VERSION.SDK_INT >= 33) {
                    ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 111);
                } else {
                    this.activity.enableNotifications();
                }
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "NOT_SQUARE_LAYOUT", "ALLOW");
                break;
            }
            case 8: {
                Utils.clickFeedback(this.activity);
                this.activity.notificationInfoDialog.dismiss();
                if (Build.VERSION.SDK_INT >= 33) {
                    ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 222);
                } else {
                    this.activity.enableNotifications();
                }
                // The allow tap is recorded in preferences and in the activity field right away,
                // before and regardless of whether the permission is granted.
                this.activity.prefs.putBoolean("KEY_NOTIFICATION_INFO_DIALOG_ALLOW_TAP", true);
                this.activity.notificationAllowTapped = true;
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "DASHBOARD", "NOT_DIALOG_ALLOW");
                break;
            }
            case 9: {
                Utils.clickFeedback(this.activity);
                this.activity.notificationInfoDialog.dismiss();
                // Cancel counts as a user action, while closing the same dialog (case 10) does not
                // bump the counter.
                AppState.incrementActionCount();
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "DASHBOARD", "NOT_DIALOG_CANCEL");
                break;
            }
            case 10: {
                Utils.clickFeedback(this.activity);
                this.activity.notificationInfoDialog.dismiss();
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "DASHBOARD", "NOT_DIALOG_CLOSE");
                break;
            }
            case 11: {
                Utils.clickFeedback(this.activity);
                // bannerCard is a static view on MainActivity; only its visibility changes and
                // nothing is saved to preferences.
                MainActivity.bannerCard.setVisibility(View.GONE);
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "RATING_TAP", "DASH_CLOSE");
                break;
            }
            case 12: {
                this.activity.noNetworkDialog.dismiss();
                MainActivity.reload(this.activity, "TRY_AGAIN");
                break;
            }
            case 13: {
                Utils.clickFeedback(activity);
                this.activity.noNetworkDialog.dismiss();
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "NO_NETWORK", "CLOSE");
                break;
            }
            case 14: {
                // Same reload as case 12 but tagged RETRY, with no click feedback and no
                // no-network dialog to dismiss.
                MainActivity.reload(this.activity, "RETRY");
                break;
            }
            case 15: {
                Utils.clickFeedback(activity);
                Utils.openPlayStore(this.activity, activity.getPackageName());
                // NEW_VERSION_NAME is overwritten with 1.0 on update and on close (default
                // branch), but not on not now (case 16).
                activity.prefs.putString("NEW_VERSION_NAME", "1.0");
                new Handler().postDelayed(new DelayedTask(16, this), 1000);
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "UPDATE_APP", "UPDATE");
                break;
            }
            case 16: {
                Utils.clickFeedback(activity);
                // Not now only logs and posts DelayedTask 17 after 500 ms; the update dialog is
                // not dismissed in this branch.
                new Handler().postDelayed(new DelayedTask(17, this), 500);
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "UPDATE_APP", "NOT_NOW");
                break;
            }
            default: {
                Utils.clickFeedback(activity);
                this.activity.prefs.putString("NEW_VERSION_NAME", "1.0");
                this.activity.updateDialog.dismiss();
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "UPDATE_APP", "CLOSE");
                break;
            }
        }
    }
}
