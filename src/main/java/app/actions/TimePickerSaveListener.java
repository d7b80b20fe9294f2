/*
 * Save handler for the time picker: it reads the chosen time, schedules a daily alarm, records it
 * as a LocalAlarm in the activity's list and preferences, and updates the screen.
 * activity.timePickerDialog is shown while this work runs and dismissed at the end. A
 * NotificationListRunnable with code 2 then clears isRefreshing one second later.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.notification.NotificationHelper;
import com.google.android.material.timepicker.MaterialTimePicker;
import app.quotes.Utils;

import com.galnonia.torvevio.activities.NotificationListActivity;
import com.galnonia.torvevio.models.LocalAlarm;

// Dialog save click
public final class TimePickerSaveListener implements View.OnClickListener {
    public final NotificationListActivity activity;
    public final MaterialTimePicker picker;
    public final Context context;
    public final boolean isUpdate;

    public TimePickerSaveListener(NotificationListActivity a, MaterialTimePicker p, Activity c, boolean u) {
        this.activity = a;
        this.picker = p;
        this.context = c;
        this.isUpdate = u;
    }

    @Override
    public final void onClick(View view) {
        NotificationListActivity activity = this.activity;

        activity.timePickerDialog.show();

        // The modulo keeps the hour within 0 to 23. Example: 7:05 PM gives hour 19 and minute 5,
        // stored as "19:05" and shown through Utils.toAmPm.
        int hour = picker.getHour() % 24;
        int minute = picker.getMinute();

        String alarmTimeHour = Utils.padTwoDigits(hour);
        String alarmTimeMin = Utils.padTwoDigits(minute);

        String alarmTime = alarmTimeHour + ":" + alarmTimeMin;
        String finalTime = Utils.toAmPm(alarmTime);

        // The id returned by scheduleDailyAlarm is saved on the LocalAlarm, tying the stored
        // record to the scheduled alarm.
        long alarmID = NotificationHelper.scheduleDailyAlarm(context, hour, minute);

        LocalAlarm alarm = new LocalAlarm();
        alarm.setAlarmID(alarmID);
        alarm.setAlarmOn(true);
        alarm.setAlarmTime(alarmTime);

        alarm.setHour(hour);
        alarm.setMinute(minute);

        alarm.setAlarmTimeAM_PM(finalTime);
        activity.alarms.add(alarm);

        String message;
        // isUpdate changes only the snackbar wording and whether refreshAlarms runs. The new alarm
        // is added to the list and stored in both cases.
        if (isUpdate) {
            activity.refreshAlarms();
            message = "Notification set to " + finalTime;
        } else {
            message = "New notification set at " + finalTime;
        }
        Utils.showSnackbar(activity.rootLayout, activity.anchorView, message, -1);
        activity.adapter.notifyDataSetChanged();

        // Written to prefs after the in-memory list and adapter are updated, so the saved record
        // matches the row just shown.
        activity.prefs.insertAlarm(alarm);

        Utils.dismissDialog(activity.timePickerDialog);

        Utils.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_LIST", "TIME:" + finalTime);

        // Clear the refreshing flag a second later
        new Handler().postDelayed(new NotificationListRunnable(activity, 2), 1000L);

    }
}
