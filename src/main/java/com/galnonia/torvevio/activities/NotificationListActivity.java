package com.galnonia.torvevio.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.models.LocalAlarm;

import base.BaseActivity;

import app.quotes.Prefs;

/**
 * The daily reminders screen, opened from Settings.
 */
public class NotificationListActivity extends BaseActivity {

    public FirebaseAnalytics firebaseAnalytics;
    public FrameLayout adContainer;
    public AdView adView;
    public Dialog timePickerDialog;
    public View rootLayout;
    public View anchorView;
    public boolean isRefreshing = false;

    public int countDailyNotifications() {
        int count = 0;
        for (LocalAlarm alarm : Prefs.getInstance(this).getAlarms(this)) {
            if (alarm.isAlarmOn())
                count++;
        }
        return count;
    }
}
