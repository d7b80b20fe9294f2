/*
 * Keeps three stores of reminders in step: the alarms saved in Prefs, the in-memory alarms list
 * that the RecyclerView adapter shares by reference, and the system alarms that NotificationHelper
 * sets and cancels by id. onCreate loads and sorts the saved alarms and connects the toolbar, add,
 * guide and allow views to NotificationListClickListener kinds. onResume checks the notification
 * permission again. Tapping a row sets selectedAlarm, which editAlarm, refreshAlarms and
 * removeAlarm then act on, so a row must be tapped before any of them runs. Toggling a switch
 * rewrites that alarm in Prefs and schedules or cancels its system alarm.
 */
package com.galnonia.torvevio.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.models.LocalAlarm;

import app.actions.MenuItemClickHandler;
import app.actions.NotificationListClickListener;
import app.actions.NotificationListRunnable;
import app.actions.OpenSettingsDialogListener;
import app.actions.TimePickerSaveListener;
import app.notification.NotificationHelper;
import app.quotes.ui.AlarmAdapter;
import app.quotes.ui.ItemClickListener;
import app.settings.SettingsFragment;
import listeners.OnAlarmToggledListener;
import base.BaseActivity;

import app.quotes.Prefs;
import app.quotes.Utils;

import java.util.ArrayList;

/**
 * The daily reminders screen: the reminder times with their switches, adding a time through the
 * time picker, editing and removing through a row's popup, and the dialogs that help notifications
 * through (permission, app settings, auto-start and battery guide).
 */
public class NotificationListActivity extends BaseActivity implements ItemClickListener, OnAlarmToggledListener {

    /**
     * Both fields refer to this same activity.
     */
    public final Activity activity = this;
    public final Activity context = this;
    /**
     * The simple class name, used as the screen name in logEvent calls; screenName holds the same
     * string.
     */
    public final String logTag = getClass().getSimpleName();
    public final String screenName = logTag;
    public FirebaseAnalytics analytics;
    public Prefs prefs;
    public FrameLayout adContainer;
    public AdView adView;
    public Dialog timePickerDialog;
    public Dialog notificationDialog;
    public View rootLayout;
    public View anchorView;
    public View anchorLayout;
    public View allowView;
    public AlarmAdapter adapter;
    public ArrayList<LocalAlarm> alarms = new ArrayList<>();
    public LocalAlarm selectedAlarm;
    public Intent autoStartIntent;
    /**
     * Set from the POST_NOTIFICATIONS permission on every resume, and set to true when the request
     * is granted.
     */
    public boolean hasNotificationsEnabled = false;
    public boolean isXiaomiDevice = false;
    public boolean isRefreshing = false;
    /**
     * Cleared on every resume, so it holds only until the user comes back to this screen.
     */
    public boolean settingsRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        analytics = FirebaseAnalytics.getInstance(this);
        prefs = Prefs.getInstance(this);

        Toolbar toolbar = findViewById(R.id.reminders_toolbar);
        setToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new NotificationListClickListener(this, 1));
        rootLayout = findViewById(R.id.reminders_root);
        anchorView = findViewById(R.id.reminders_add);
        // anchorLayout points to the same add view as anchorView.
        anchorLayout = anchorView;
        anchorView.setOnClickListener(new NotificationListClickListener(this, 4));
        findViewById(R.id.reminders_guide).setOnClickListener(new NotificationListClickListener(this, 5));
        allowView = findViewById(R.id.reminders_allow);
        allowView.setOnClickListener(new NotificationListClickListener(this, 6));
        adContainer = findViewById(R.id.reminders_ad_container);
        // The ad view is only created here; onCreate does not add it to adContainer.
        adView = new AdView(this);

        // The auto-start screen exists only on Xiaomi phones; elsewhere the app's settings page
        // stands in for it.
        isXiaomiDevice = "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
        if (isXiaomiDevice) {
            autoStartIntent = new Intent().setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else {
            autoStartIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
        }

        // The list is loaded before the adapter receives it, so adapter.items is this same list
        // object, and later add, remove and sort calls on alarms change the adapter's items too.
        alarms = prefs.getAlarms(this);
        SettingsFragment.sortReminders(alarms);
        adapter = new AlarmAdapter();
        adapter.items = alarms;
        adapter.clickListener = this;
        adapter.toggleListener = this;
        RecyclerView list = findViewById(R.id.reminders_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // Posting to the main looper runs NotificationListRunnable kind 0 after onCreate has
        // returned, not inside it.
        new Handler(Looper.getMainLooper()).post(new NotificationListRunnable(this, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        settingsRequested = false;
        // The permission is read again on each resume because it can change in system settings
        // while the screen is away; the allow view shows only while it is denied.
        hasNotificationsEnabled = ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        allowView.setVisibility(hasNotificationsEnabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 222 is handled here.
        if (requestCode != 222) {
            return;
        }
        // An empty grantResults, as when the request is cancelled, counts as denied and opens the
        // settings dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            hasNotificationsEnabled = true;
            allowView.setVisibility(View.GONE);
            // Records in Prefs, under the notifications preference key, that notifications are on.
            prefs.putBoolean(getString(R.string.key_notifications_preference), true);
            Utils.logEvent(analytics, screenName, "NOTIFICATION_PERMISSION", "GRANTED");
        } else {
            requestNotificationPermission();
        }
    }

    /**
     * The permission can no longer be asked for: offers the app's settings page instead.
     */
    public void requestNotificationPermission() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.no_notification_permission_title, getString(R.string.app_name)))
                .setMessage(getString(R.string.reminders_open_settings_message))
                .setPositiveButton("APP SETTINGS", new OpenSettingsDialogListener(this, 0))
                .setNegativeButton(getString(R.string.cancel), new OpenSettingsDialogListener(this, 1))
                .show();
    }

    /**
     * Opens the time picker at the given time; its save button sets the alarm (isUpdate: in place
     * of the selected one).
     */
    public void addAlarm(int hour, int minute, Context context, boolean isUpdate) {
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setHour(hour)
                .setMinute(minute)
                .setTitleText(getString(R.string.reminders_add))
                .build();
        // This progress dialog is built but not shown here. Because it is not cancelable, back
        // cannot dismiss it once it is shown.
        timePickerDialog = new Dialog(this);
        timePickerDialog.setContentView(new ProgressBar(this));
        timePickerDialog.setCancelable(false);
        // The save listener receives the picker, this activity and isUpdate. Cancel posts
        // NotificationListRunnable kind 1 to the main looper instead of running it at once.
        picker.addOnPositiveButtonClickListener(new TimePickerSaveListener(this, picker, this, isUpdate));
        picker.addOnNegativeButtonClickListener(view -> new Handler(Looper.getMainLooper()).post(new NotificationListRunnable(this, 1)));
        picker.show(getSupportFragmentManager(), "TIME_PICKER");
    }

    public int countDailyNotifications() {
        int count = 0;
        // Counts the alarms saved in Prefs, not the in-memory list. For example, three saved
        // alarms with two switched on give 2, and no saved alarms give 0.
        for (LocalAlarm alarm : Prefs.getInstance(this).getAlarms(this)) {
            if (alarm.isAlarmOn())
                count++;
        }
        return count;
    }

    public static void editAlarm(NotificationListActivity activity) {
        // selectedAlarm must already be set by onItemClick; if it is null, this throws a
        // NullPointerException.
        LocalAlarm alarm = activity.selectedAlarm;
        // The picker opens at the alarm's current time, and true marks the save as an edit.
        activity.addAlarm(alarm.getHour(), alarm.getMinute(), activity, true);
    }

    /**
     * After an edit: the new alarm (last in the list) replaces the selected one.
     */
    public void refreshAlarms() {
        // Expects the save to have appended the new alarm to the end of alarms; an empty list
        // throws IndexOutOfBoundsException.
        LocalAlarm added = alarms.get(alarms.size() - 1);
        // The same time gives the same id, and so the same system alarm, which must stay set.
        if (added.getAlarmID() != selectedAlarm.getAlarmID()) {
            NotificationHelper.cancelAlarmById(this, selectedAlarm.getAlarmID());
        }
        // The old record leaves Prefs and the list, and the sort then moves the new time into its
        // place in order.
        prefs.deleteAlarm(selectedAlarm);
        alarms.remove(selectedAlarm);
        SettingsFragment.sortReminders(alarms);
    }

    public void removeAlarm() {
        // The system alarm is cancelled first, using the id that selectedAlarm still holds.
        NotificationHelper.cancelAlarmById(this, selectedAlarm.getAlarmID());
        Prefs.getInstance(this).deleteAlarm(selectedAlarm);
        alarms.remove(selectedAlarm);
    }

    public static void openTroubleshooting(NotificationListActivity activity) {
        Utils.openUrl(activity, activity.getString(R.string.troubleshooting_url));
    }

    /**
     * A row's time was tapped: its popup offers edit and remove.
     */
    @Override
    public void onItemClick(View view, int position, Object obj) {
        // Kept for the popup's edit and remove actions; obj must be a LocalAlarm or the cast
        // throws.
        selectedAlarm = (LocalAlarm) obj;
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.alarm_popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new MenuItemClickHandler(1, this));
        popup.show();
    }

    /**
     * A row's switch: on sets the alarm again under its new id, off cancels it.
     */
    @Override
    public void onAlarmToggled(LocalAlarm alarm, boolean isOn) {
        // A switch set to the state the alarm already has changes nothing, so no second schedule
        // or cancel happens.
        if (alarm.isAlarmOn() == isOn) {
            return;
        }
        // The stored copy is deleted before the id may change, and updateAlarm then writes it back
        // with its new id and state.
        prefs.deleteAlarm(alarm);
        if (isOn) {
            alarm.setAlarmID(NotificationHelper.scheduleDailyAlarm(this, alarm.getHour(), alarm.getMinute()));
        } else {
            // Turning an alarm off keeps its old id on the record after the system alarm is
            // cancelled.
            NotificationHelper.cancelAlarmById(this, alarm.getAlarmID());
        }
        alarm.setAlarmOn(isOn);
        prefs.updateAlarm(alarm);
        Utils.logEvent(analytics, logTag, "NOTIFICATION_LIST", isOn ? "ALARM_ON" : "ALARM_OFF");
    }
}
