package com.galnonia.torvevio.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.models.LocalAlarm;

import base.BaseActivity;

import app.quotes.Prefs;

import java.util.ArrayList;

/**
 * The daily reminders screen, opened from Settings.
 */
public class NotificationListActivity extends BaseActivity {

    public final Activity activity = this;
    public final String logTag = getClass().getSimpleName();
    public FirebaseAnalytics analytics;
    public FrameLayout adContainer;
    public AdView adView;
    public Dialog timePickerDialog;
    public View rootLayout;
    public View anchorLayout;
    public RecyclerView.Adapter adapter;
    public ArrayList<LocalAlarm> alarms = new ArrayList<>();
    public LocalAlarm selectedAlarm;
    public boolean isRefreshing = false;

    public int countDailyNotifications() {
        int count = 0;
        for (LocalAlarm alarm : Prefs.getInstance(this).getAlarms(this)) {
            if (alarm.isAlarmOn())
                count++;
        }
        return count;
    }

    public static void editAlarm(NotificationListActivity activity) {
        LocalAlarm alarm = activity.selectedAlarm;
        activity.timePickerDialog = new TimePickerDialog(activity, (view, hour, minute) -> {
            alarm.setHour(hour);
            alarm.setMinute(minute);
            Prefs.getInstance(activity).updateAlarm(alarm);
            activity.adapter.notifyDataSetChanged();
        }, alarm.getHour(), alarm.getMinute(), false);
        activity.timePickerDialog.show();
    }

    public void removeAlarm() {
        Prefs.getInstance(this).deleteAlarm(selectedAlarm);
        alarms.remove(selectedAlarm);
    }
}
