/*
 * Reschedules the stored daily reminder alarms after the device starts, since alarms set with the
 * system alarm service do not survive a reboot. It reacts only to the boot-completed and quickboot
 * power-on actions, compared ignoring case. It also requires the master notification preference to
 * be on, which it treats as on while unset.
 */
package com.galnonia.torvevio.scheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galnonia.torvevio.models.LocalAlarm;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import app.notification.NotificationHelper;

import app.quotes.Prefs;

public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null action or a null context ends the call with nothing done.
        if (intent.getAction() != null) {
            if (context != null) {
                if ("android.intent.action.BOOT_COMPLETED".equalsIgnoreCase(intent.getAction()) || "android.intent.action.QUICKBOOT_POWERON".equalsIgnoreCase(intent.getAction())) {
                    Prefs prefs = Prefs.getInstance(context);
                    if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_notification_enable", true)) {
                        ArrayList<LocalAlarm> alarms = prefs.getAlarms();
                        if (alarms != null) {
                            for (LocalAlarm alarm : alarms) {
                                // Only alarms switched on are scheduled again, each at its stored
                                // hour and minute; the new id is stored so the alarm can still be
                                // cancelled.
                                if (alarm.isAlarmOn()) {
                                    // The delete receives the alarm while it still carries its old
                                    // id. The update then stores it with the id returned by the
                                    // new schedule. Alarms switched off stay in storage untouched.
                                    prefs.deleteAlarm(alarm);
                                    alarm.setAlarmID(NotificationHelper.scheduleDailyAlarm(context, alarm.getHour(), alarm.getMinute()));
                                    prefs.updateAlarm(alarm);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
