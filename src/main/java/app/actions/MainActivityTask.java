/*
 * Runs one of several MainActivity UI steps, chosen by an integer id, so that each step can be
 * handed to a Handler, an executor or a callback as a plain Runnable. A task reads and writes the
 * activity's public fields, its prefs wrapper and the static AppState and MainActivity flags.
 * Because it touches views, it must run on the main thread. Some steps chain further work: id 8
 * posts id 4 after seven seconds, id 4 starts an update task on a background executor, id 7 passes
 * itself to AppState initialization, and id 9 schedules the button animation tasks. Failures
 * inside the try blocks of steps 5, 6, 8 and 9 are logged, not thrown.
 */
package app.actions;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuzzproductions.ratingbar.RatingBar;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.storage.FirebaseStorage;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.models.DrawerItem;

import app.adapters.DrawerAdapter;
import app.callbacks.MainTaskCallback;
import app.listeners.RateNowClickListener;
import app.notification.NotificationHelper;
import app.quotes.AppState;
import app.quotes.Utils;
import app.rating.DashboardRatingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainActivityTask implements Runnable {
    /**
     * Selects the branch in run(). Ids 0 to 9 have their own cases, and any other value falls to
     * default, which only reveals the content layout.
     */
    public final int actionId;

    // Task dedicated to the MainActivity
    public final MainActivity activity;
    public MainActivityTask(MainActivity activity,int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {

        // Every case returns, so no step falls through into the next one.
        switch (actionId) {
            case 0:
                activity.backPressedOnce = false;
                return;


            case 1:
                activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
                return;


            case 2:
                // savedPosition is cast down to int before it becomes the current position, and
                // only when restorePosition is set.
                if (AppState.restorePosition)
                    AppState.currentPosition = (int) AppState.savedPosition ;

                activity.notificationOpened = true;
                if (activity.notificationIntent != null)
                        activity.startActivity(activity.notificationIntent);

                // Records the tapped notification's id as a string, for example NOT_ID 42 becomes
                // "42". An intent without the extra records "0".
                NotificationHelper.rememberReceivedId(String.valueOf(activity.getIntent().hasExtra("NOT_ID") ?
                        activity.getIntent().getIntExtra("NOT_ID", 0) : 0), "KEY_NOTIFICATION_RECEIVED_IDS", activity.getApplicationContext());

                activity.prefs.putBoolean("IS_NOTIFICATION_OPENED",true);


                // An article notification skips this block.
                if(!"ARTICLE".equals(activity.notificationType)){
                Utils.dismissDialog(activity.loadingDialog);
                if (!activity.notificationLabel.isEmpty()) {
                    // Log this notification
                    Utils.logEvent(activity.firebaseAnalytics, activity.screenName, "NOTIFICATION_TAP", activity.notificationLabel);
                    // Clearing the label after logging means that running this step again does not
                    // log the same tap twice.
                    activity.notificationLabel = "";
                }}
                return;


            case 3:

                Utils.dismissDialog(activity.loadingDialog);

                return;


            case 4:
                // The update task is started only when no update is running or finished and
                // updates are enabled. The loading dialog below is dismissed in every case.
                if (!AppState.isUpdating && !AppState.isUpdated && activity.updateEnabled) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new tasks.ScreenTask(3, MainActivityTask.this));
                    // shutdown() lets the one queued task finish but refuses new work, so the
                    // thread ends once the task completes.
                    executor.shutdown();
                }
                Utils.dismissDialog(activity.loadingDialog);

                return;


            case 5://Check for new version update
                try {
                    if (!activity.versionChecked) {
                        // Check only once
                        activity.versionChecked = true;
                        String newVersion = activity.prefs.getString("NEW_VERSION_NAME", "1.0");
                        if (newVersion != null && !newVersion.isEmpty()) {
                            // The default "1.0" means no newer version has been stored, so the
                            // comparison is skipped.
                            if (!newVersion.equals("1.0")) {
                                // Versions are compared part by part as numbers; a part that is
                                // not a number throws and is only logged.
                                String currentVersion = activity.prefs.getString("VERSION_NAME", "1.0");
                                // A positive result means newVersion is ahead. For example, "2.1"
                                // against "2.0" shows the dialog, while equal versions do not.
                                if (Utils.compareVersions(newVersion, currentVersion) > 0) {
                                    // Newer version available
                                    activity.showUpdateDialog();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Utils.logException(e);
                }

                //  Check for new app cross promotion
                try {
                    if (!activity.newAppChecked) {
                        activity.newAppChecked = true;
                        String newAppInfo = activity.prefs.getString("NEW_APP", "");
                        if (newAppInfo != null && !newAppInfo.isEmpty()) {

                            // The stored promo is cleared before it is parsed, so it is offered at
                            // most once, even if parsing or the dialog setup below throws.
                            activity.prefs.putString("NEW_APP", "");

                            // The expected format is name@@description@@url@@logo@@rating. Fewer
                            // than five fields make the indexing throw, which is caught and
                            // logged, and no dialog is shown.
                            String[] newAppProps = newAppInfo.split("@@");
                            final String newAppName = newAppProps[0];
                            String newAppDesc = newAppProps[1];
                            final String newAppURL = newAppProps[2];
                            String newAppLogo = newAppProps[3];
                            String newAppRating = newAppProps[4];

                            // Turns the four written forms of an HTML line break into newlines,
                            // because a TextView shows the raw tags otherwise.
                            if (newAppDesc != null)
                                newAppDesc = newAppDesc.replaceAll("(<br />)", "\n").replaceAll("(<br/>)", "\n").replaceAll("(<br>)", "\n").
                                        replaceAll("(<br >)", "\n");

                            final Dialog dialog = new Dialog(activity, R.style.AppTheme_FullScreenDialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.cross_promotion_app_layout);
                            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
                            wlp.windowAnimations = R.style.DialogAnimations;
                            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_bg);

                            final AppCompatImageView appLogo = dialog.findViewById(R.id.appLogo);
                            TextView appName = dialog.findViewById(R.id.app_name);
                            TextView appDesc = dialog.findViewById(R.id.app_desc);
                            TextView appRating = dialog.findViewById(R.id.app_rating);
                            final MaterialButton download = dialog.findViewById(R.id.download);
                            ImageView close = dialog.findViewById(R.id.close_iv);

                            // Downloads the logo from Firebase Storage, capped at 1 MiB (1048576
                            // bytes), so a larger file fails and goes to the failure listener.
                            // Success is delivered on the main thread because it updates an
                            // ImageView.
                            FirebaseStorage.getInstance().getReference()
                                    .child(newAppLogo).getBytes(1048576L)
                                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new listeners.ImageDownloadListener(activity, 1, appLogo))
                                    .addOnFailureListener(new ImageLoadFailureListener(appLogo));

                            appName.setText(newAppName);
                            appDesc.setText(newAppDesc);
                            // An empty rating leaves the layout's own rating text in place.
                            if (!newAppRating.isEmpty()) {
                                appRating.setText(newAppRating);
                            }

                            close.setOnClickListener(new MainExitDialogClickListener(activity, dialog, 2));

                            download.setOnClickListener(new ActionClickListener(activity, newAppURL, dialog, 1));

                            // Not cancelable, so the back key and taps outside the window do not
                            // dismiss it; the close and download listeners handle it.
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }

                } catch (Exception e) {
                    Utils.logException(e);
                }
                return;


            case 6:
                // Profile image setup
                try {
                    activity.profileImage = activity.findViewById(R.id.profileImage);
                    activity.profileImage.setOnClickListener(new DashboardActionListener(activity,1));
                    // Show the saved image if a path is stored
                    String saved_local_path = activity.prefs.getString("IMAGE_PATH", "");
                    // The image is shown and loaded only when a non-empty path has been saved.
                    // Otherwise the view keeps the visibility set in the layout.
                    if (saved_local_path != null && saved_local_path.length() > 0) {
                        activity.profileImage.setVisibility(View.VISIBLE);
                        activity.loadProfileImage();
                    }
                } catch (Exception e) {
                    Utils.logException(e);
                }


                // Drawer recyclerview set adapter and click listener
                try {
                    // The drawer holds two fixed entries, told apart by type ids 5555 and 6666.
                    // Both use the same image path.
                    List<DrawerItem> drawerItems = new ArrayList<>();
                    DrawerItem drawerItem1 = new DrawerItem();
                    drawerItem1.setCategoryName("Text Quotes");
                    drawerItem1.setTypeId(5555);
                    drawerItem1.setImagePath(activity.getImagePath());
                    drawerItems.add(drawerItem1);
                    DrawerItem drawerItem2 = new DrawerItem();
                    drawerItem2.setCategoryName("Image Quotes");
                    drawerItem2.setTypeId(6666);
                    drawerItem2.setImagePath(activity.getImagePath());
                    drawerItems.add(drawerItem2);

                    RecyclerView drawerRecyclerView = activity.findViewById(R.id.drawer_rv);
                    // With two grid columns, the two entries sit side by side in one row.
                    drawerRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                    DrawerAdapter drawerAdapter = new DrawerAdapter(activity,drawerItems);
                    // The activity receives the drawer item clicks.
                    drawerAdapter.listener = activity;
                    drawerRecyclerView.setAdapter(drawerAdapter);
                } catch (Exception e) {
                    Utils.logException(e);
                }
                // While isLoading is still true, the loading dialog stays up for a later step to
                // dismiss.
                if (!activity.isLoading) {
                    Utils.dismissDialog(activity.loadingDialog);

                }
                return;


            case 7:
                // This task is passed to the callback so that the callback can reach the same
                // activity.
                AppState.initialize(activity, activity.stateConfig, activity.stateHandler,new MainTaskCallback(20,MainActivityTask.this));
                return;


            case 8:
                try {
                    if (MainActivity.isNetworkAvailable && !MainActivity.showRateAppPrompt){
                    // The no-argument Handler binds to the calling thread's Looper, so this step
                    // must run on a thread that has one. After 7 s it runs step 4, the update
                    // check.
                    new Handler().postDelayed(new MainActivityTask(activity,4), 7000);

                    }
                } catch (Exception e) {
                    Utils.logException(e);
                }
                return;


            case 9:
                // Ask for the notification permission if it is not given yet
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

                    // This value feeds the start-button condition further down.
                    activity.notificationsAllowed = false;
                        Utils.logEvent(activity.firebaseAnalytics, activity.screenName, "DASHBOARD", "NOTIFICATION_PERM_FALSE");

                        // Examples: launch count 1 shows nothing, 3 shows the dialog, and 6 does
                        // not. A skip recorded earlier suppresses it at any count.
                        if (!activity.notificationDialogSkipped && MainActivity.appLaunchCount > 1 && MainActivity.appLaunchCount <= 5) {
                            // Show only for launch counts 2 to 5
                            try {
                                activity.notificationDialog = new Dialog(activity, R.style.AppTheme_FullScreenDialog);
                                activity.notificationInfoDialog = activity.notificationDialog; // the dialog DashboardActionListener 8 to 10 dismiss
                                activity.notificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                activity.notificationDialog.setCancelable(false);
                                activity.notificationDialog.setContentView(R.layout.notification_dialog_layout);
                                WindowManager.LayoutParams wlp = activity.notificationDialog.getWindow().getAttributes();
                                wlp.windowAnimations = R.style.DialogAnimations;
                                activity.notificationDialog.getWindow().setBackgroundDrawableResource(R.color.dialog_bg);
                                MaterialButton ok = activity.notificationDialog.findViewById(R.id.btn_ok_dia);
                                MaterialButton later = activity.notificationDialog.findViewById(R.id.btn_skip);
                                AppCompatImageView close = activity.notificationDialog.findViewById(R.id.imageUpdateCancelIV);


                                ok.setOnClickListener(new DashboardActionListener(activity, 8));
                                later.setOnClickListener(new DashboardActionListener(activity, 9));
                                close.setOnClickListener(new DashboardActionListener(activity, 10));
                                activity.notificationDialog.show();
                                Utils.logEvent(activity.firebaseAnalytics, activity.screenName, "DASHBOARD", "NOT_DIALOG_SHOW");

                            } catch (Exception e) {
                                Utils.logException(e);
                            }

                        }

                }

                // Runs whether or not the permission was granted.
                activity.updateNotificationState(false);

                // Start button animation
                try {

                    if (activity.startButton != null) {
                        activity.startButton.setOnClickListener(new DashboardActionListener(activity, 6));
                        boolean isAutoGiven = activity.prefs.getBoolean("KEY_AUTO_START_GIVEN");

                        // The button is hidden only when all four hold: at least three opens,
                        // auto-start given, notifications allowed and background allowed. For
                        // example, openCount 4 with all flags true leaves it as the layout set it.
                        // Any missing condition shows it and bounces it after 3 s.
                        if(!(activity.openCount >= 3 && isAutoGiven && activity.notificationsAllowed && activity.backgroundAllowed)){
                            activity.startButton.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new BounceInAnimationTask(activity), 3000);
                        }
                    }
                } catch (Exception e) {
                    Utils.logException(e);
                }


                // Promo button
                try {

                    activity.promoButton = activity.findViewById(R.id.promoButton);
                    if (activity.promoButton != null) {
                        activity.promoButton.setOnClickListener(new DashboardActionListener(activity, 2));
                        // Shown to non-premium users, or to premium users while a promo is active,
                        // and only with network access.
                        if ((!activity.isPremium || activity.isPromoActive) && MainActivity.isNetworkAvailable ) {

                            if (activity.isPremium && activity.isPromoActive) {
                                activity.promoButton.setImageResource(R.drawable.promo_ic);
                                // The tag records which drawable the button shows. Premium users
                                // with an active promo get the promo icon and the rate-now label.
                                activity.promoButton.setTag(R.drawable.promo_ic);
                                ((TextView) activity.findViewById(R.id.promoWord)).setText(R.string.dash_rate_now);
                            } else {
                                // The image is not changed here; only the tag is set to the heart
                                // drawable.
                                activity.promoButton.setTag(R.drawable.heart_active_ic);
                            }

                            activity.promoButton.setVisibility(View.VISIBLE);
                            activity.findViewById(R.id.promoWord).setVisibility(View.VISIBLE);
                            // The Tada shake starts 7.5 s after the button appears.
                            new Handler().postDelayed(new TadaAnimationTask(activity),7500);
                        }
                    }
                } catch (Exception e) {
                    Utils.logException(e);
                }

                // Rate us card
                try {
                    // Stored in a static field of MainActivity, so it outlives this task.
                    MainActivity.bannerCard = activity.findViewById(R.id.rateUsCard);

                    if (activity.ratingEnabled && MainActivity.isNetworkAvailable && !activity.isPremium) {
                        // Examples: launch counts 6 and 8 show the card, while 7 (odd) and 4 (not
                        // above 5) do not.
                        if (MainActivity.appLaunchCount > 5 && (MainActivity.appLaunchCount % 2 == 0)) {
                            // Show the rating card on even launch counts above 5
                            MainActivity.bannerCard.setVisibility(View.VISIBLE);
                            Utils.logEvent(activity.firebaseAnalytics, activity.screenName, "RATING_TAP", "DASH_SHOW");

                            AppCompatImageView closeRating = activity.findViewById(R.id.backArrowIC);
                            closeRating.setOnClickListener(new DashboardActionListener(activity, 11));

                            MaterialButton ratingRateNowButton = activity.findViewById(R.id.rateNowRating_Btn);
                            MaterialButton ratingRateLaterButton = activity.findViewById(R.id.remindLaterRating_Btn);
                            // A one-element array gives the rating listener and the rate-now
                            // listener one shared, mutable value. It starts at five stars, so
                            // rate-now works before the user touches the bar.
                            final float[] ratingClick = {5.0f};
                            final AppCompatImageView ratingImage = activity.findViewById(R.id.ratingImage);
                            final RatingBar ratingBar = activity.findViewById(R.id.ratingBar);

                            // Listener for rating change
                            ratingBar.setOnRatingBarChangeListener(new DashboardRatingListener(activity, ratingClick, ratingImage, ratingRateNowButton));
                            ratingRateNowButton.setOnClickListener(new RateNowClickListener(activity, 1, ratingClick));

                            ratingRateLaterButton.setOnClickListener(new DashboardClickListener(activity,2));


                        }
                    }
                } catch (Exception e) {
                    // A failure here also dismisses the loading dialog, so it does not stay on
                    // screen.
                    Utils.dismissDialog(activity.loadingDialog);
                    Utils.logException(e);
                }
                return;


            default:
                // Reached for any id outside 0 to 9.
                activity.contentLayout.setVisibility(View.VISIBLE);
                return;
        }
    }




}
