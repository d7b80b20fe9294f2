package com.galnonia.torvevio.scheduling;

import E0.m_2;

import scheduler.ScheduleCallback;

import tasks.LoaderTask;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.Quote;

import data.DataLoader;

import h0.B_2;

import java.util.ArrayList;

import app.notification.NotificationCallback;

import app.quotes.Prefs;
import app.quotes.Utils;

/**
 * Loads a quote in the background and hands it to NotificationCallback for the daily reminder.
 */
public class DailyLocalReminderWorker extends Worker {

    public DataLoader loader = null;
    public Prefs preferences = null;
    public ArrayList items;
    public Quote reminderModel = null;
    public final Context appContext;


    public DailyLocalReminderWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        appContext = context;
    }

    @Override
    public final m_2 doWork() {
        Context context = appContext;
        try {
            preferences = Prefs.getInstance(context);
            // Prefs must be initialized before preferences.putBoolean, because the worker may run
            // in a cold process.
            Prefs.ensureInitialized();
            if (B_2.a(context).getBoolean(context.getResources().getString(R.string.key_notification_type_reminder), true)) {
                try {
                    // Resets the opened flag so this reminder counts as unopened.
                    preferences.putBoolean("IS_NOTIFICATION_OPENED", false);
                    items = new ArrayList();
                    DataLoader newLoader = new DataLoader(context);
                    loader = newLoader;
                    // The loader is only scheduled here; doWork returns before the callback runs,
                    // so the fields keep the state the callback uses.
                    NotificationCallback callback = new NotificationCallback(3, this);
                    ((ScheduleCallback) newLoader.executor).schedule(new LoaderTask(newLoader, 2, callback));
                } catch (Exception e) {
                    Utils.logException(e);
                }
            }
        } catch (Exception e2) {
            Utils.logException(e2);
        }
        // Success is always returned, so a failed load or a disabled reminder is never retried.
        return m_2.a();
    }


}
