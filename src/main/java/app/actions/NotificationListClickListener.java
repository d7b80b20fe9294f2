/*
 * Click handler for the notification list screen, with the action code fixed at construction. The
 * fallback code builds a notification-permission dialog whose buttons come back to this class as
 * codes 0 (allow), 2 (cancel) and 3 (close), so those codes need notificationDialog to exist
 * first. Code 5 opens a settings-guide dialog wired to NotificationSettingsDialogListener codes 0
 * to 4. Code 4 adds an alarm near the current time, and code 1 goes back. Every branch except code
 * 1 logs an analytics event, and several also call AppState.save.
 */
package app.actions;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.app.ActivityCompat;
import app.quotes.AppState;
import app.quotes.Utils;

import com.google.android.material.button.MaterialButton;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.NotificationListActivity;

import java.util.Calendar;

public final class NotificationListClickListener implements View.OnClickListener {

    public final NotificationListActivity activity;
    public final int action;

    public NotificationListClickListener(NotificationListActivity a, int t) {
        this.activity = a;
        this.action = t;
    }
    @Override
    public final void onClick(View view) {
        NotificationListActivity activity = this.activity;
        int action = this.action;

        if (action == 0) {
            Utils.hideKeyboard(activity.context);

            // Precondition: the fallback branch must already have created notificationDialog,
            // because this code dismisses it before asking for permission.
            activity.notificationDialog.dismiss();

            // From API 33 (TIRAMISU) notifications need the POST_NOTIFICATIONS runtime permission,
            // so the system prompt is shown and its answer reaches the activity's permission
            // callback under request code 222. Older versions use the activity's own
            // requestNotificationPermission instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String[] req = new String[1];
                req[0] = android.Manifest.permission.POST_NOTIFICATIONS;
                ActivityCompat.requestPermissions(activity.context, req, 222);
            } else {
                activity.requestNotificationPermission();
            }

            Utils.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_DIALOG", "ALLOW");

        } else if (action == 5) {
            Utils.hideKeyboard(activity.context);

            try {
                Dialog xiaomiAlertDialog = new Dialog(activity, R.style.full_screen_dialog);
                xiaomiAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                xiaomiAlertDialog.setContentView(R.layout.content_notification_settings_dialog);
                // Not cancelable, so the dialog closes only through one of the five buttons wired
                // below.
                xiaomiAlertDialog.setCancelable(false);

                xiaomiAlertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                xiaomiAlertDialog.getWindow().setBackgroundDrawableResource(2131099790);

                TextView alertTitle             = xiaomiAlertDialog.findViewById(R.id.xiaomi_dialog_title);
                TextView alertDescription       = xiaomiAlertDialog.findViewById(R.id.xiaomi_dialog_score_copied);
                AppCompatImageView closeIcon    = xiaomiAlertDialog.findViewById(R.id.xiaomi_dialog_close);
                AppCompatImageView alertIcon    = xiaomiAlertDialog.findViewById(R.id.xiaomi_dialog_icon);

                MaterialButton allowBtn         = xiaomiAlertDialog.findViewById(R.id.xiaomi_dialog_allow);
                MaterialButton batteryBtn       = xiaomiAlertDialog.findViewById(R.id.xiaomi_dialog_open_settings);
                MaterialButton settingsBtn      = xiaomiAlertDialog.findViewById(R.id.xiaomi_dialog_allow_cancel);
                MaterialButton troubleshootBtn  = xiaomiAlertDialog.findViewById(R.id.xiaomi_dialog_troubleshoot);

                alertIcon.setBackgroundResource(R.drawable.wol_verse_anim);
                // This cast needs the background to be an AnimationDrawable. Any exception while
                // building the dialog is logged and the dialog is not shown, but AppState.save and
                // the tap event below still run.
                AnimationDrawable xiaomiAlertAnim = (AnimationDrawable) alertIcon.getBackground();
                xiaomiAlertAnim.start();

                // With notifications enabled, the title and the allow button are made visible and
                // the text becomes a reminder. With them disabled, the text asks the user to
                // enable them and the battery button gets a new label, though it keeps listener
                // code 1.
                if(activity.hasNotificationsEnabled) {
                    alertTitle.setVisibility(View.VISIBLE);
                    allowBtn.setVisibility(View.VISIBLE);

                    alertTitle.setText(activity.getResources().getString(R.string.notification_settings_title, activity.getResources().getString(R.string.app_name)));
                    alertDescription.setText(activity.getResources().getString(R.string.notification_settings_reminder_since_not_open_for_long, activity.getResources().getString(R.string.app_name)));
                }
                else{
                    alertDescription.setText(activity.getResources().getString(R.string.notification_settings_enable, activity.getResources().getString(R.string.app_name)));
                    batteryBtn.setText(activity.getResources().getString(R.string.notification_settings_allow));
                }

                // Button-to-code mapping: allow 0, battery 1, settings 2, troubleshoot 3, close
                // icon 4.
                allowBtn.setOnClickListener(new NotificationSettingsDialogListener(activity, xiaomiAlertDialog, 0));
                batteryBtn.setOnClickListener(new NotificationSettingsDialogListener(activity, xiaomiAlertDialog, 1));
                settingsBtn.setOnClickListener(new NotificationSettingsDialogListener(activity, xiaomiAlertDialog, 2));
                troubleshootBtn.setOnClickListener(new NotificationSettingsDialogListener(activity, xiaomiAlertDialog, 3));
                closeIcon.setOnClickListener(new NotificationSettingsDialogListener(activity, xiaomiAlertDialog, 4));

                xiaomiAlertDialog.show();

            } catch (Exception ignored) {
                Utils.logException(ignored);
            }

            AppState.save();
            Utils.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_LIST", "REMINDER_GUIDE_TAP");

        } else if (action == 4) {
            Utils.hideKeyboard(activity.context);

            Calendar date = Calendar.getInstance();
            int currentMin = date.get(Calendar.MINUTE);
            date.get(Calendar.HOUR_OF_DAY);

            // Rounds the alarm time forward: 10:20 becomes 10:30, 10:40 becomes 11:00, and 10:57
            // becomes 11:30. Calendar.add carries over midnight, so 23:40 becomes 0:00 of the next
            // day and the hour passed on is 0.
            if(currentMin <= 25){
                date.set(Calendar.MINUTE, 30);
            } else if(currentMin <= 55) {
                date.set(Calendar.MINUTE, 0);
                date.add(Calendar.HOUR_OF_DAY, 1);
            } else if(currentMin <= 59) {
                date.set(Calendar.MINUTE, 30);
                date.add(Calendar.HOUR_OF_DAY, 1);
            }

            int finalMin = date.get(Calendar.MINUTE);
            int finalHour = date.get(Calendar.HOUR_OF_DAY);

            // Only the hour and minute are passed on, so a date change from crossing midnight does
            // not reach addAlarm.
            activity.addAlarm(finalHour, finalMin, activity.context, false);

            Utils.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_LIST", "ADD_ALARM");

        } else if (action == 1) {
            Utils.hideKeyboard(activity.context);
            // Code 1 only goes back and logs no event.
            activity.onBackPressed();

        } else if (action == 2) {
            Utils.hideKeyboard(activity.context);
            activity.notificationDialog.dismiss();

            // Cancel persists AppState, while close (code 3) only dismisses the dialog and logs.
            AppState.save();

            Utils.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_DIALOG", "CANCEL");

        } else if (action == 3) {
            Utils.hideKeyboard(activity.context);
            activity.notificationDialog.dismiss();

            Utils.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_DIALOG", "CLOSE");

        } else {
            Utils.hideKeyboard(activity.context);
            Utils.clickFeedback(activity.context);

            try {
                // Any code not matched above reaches this branch. A new dialog is built on each
                // tap and replaces whatever the field held; codes 0, 2 and 3 later dismiss this
                // instance.
                activity.notificationDialog = new Dialog(activity, R.style.full_screen_dialog);
                activity.notificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.notificationDialog.setCancelable(false);
                activity.notificationDialog.setContentView(R.layout.content_allow_notification_dialog);

                activity.notificationDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                activity.notificationDialog.getWindow().setBackgroundDrawableResource(2131099790);

                MaterialButton allowBtn = activity.notificationDialog.findViewById(R.id.allow_notification_button);
                MaterialButton cancelBtn = activity.notificationDialog.findViewById(R.id.cancel_notification_button);
                AppCompatImageView closeIcon = activity.notificationDialog.findViewById(R.id.close_notification_dialog);

                allowBtn.setOnClickListener(new NotificationListClickListener(activity, 0));
                cancelBtn.setOnClickListener(new NotificationListClickListener(activity, 2));
                closeIcon.setOnClickListener(new NotificationListClickListener(activity, 3));

                activity.notificationDialog.show();
                Utils.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_DIALOG", "SHOW_DIALOG");

            } catch (Exception ignored) {
                Utils.logException(ignored);
            }

            // Runs even when building the dialog threw.
            AppState.save();

            Utils.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_LIST", "ALLOW_NOTIFICATION");
        }
    }
}
