/*
 * Prepares the daily reminder when AlarmReceiver enqueues this worker. If the reminder
 * notification type preference is on (on by default), it clears the IS_NOTIFICATION_OPENED flag.
 * It then hands a FavouriteQuoteLoader task to a fresh QuoteFormatter's executor, together with a
 * NotificationCallback that holds this worker. doWork returns success as soon as the task is
 * queued, so the loading and everything the callback does happen after WorkManager counts the work
 * as finished.
 */
package com.galnonia.torvevio.scheduling;

import androidx.work.ListenableWorker.Result;

import app.db.FavouriteQuoteLoader;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.Quote;

import app.shared.QuoteFormatter;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import app.notification.NotificationCallback;

import app.quotes.Prefs;
import app.quotes.Utils;

public class DailyLocalReminderWorker extends Worker {

    /**
     * These fields are set during doWork. Because the callback is given this worker, it can reach
     * these public fields.
     */
    public QuoteFormatter loader = null;
    public Prefs preferences = null;
    public ArrayList items;
    public Quote reminderModel = null;
    public final Context appContext;


    public DailyLocalReminderWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        appContext = context;
    }

    @Override
    public final Result doWork() {
        Context context = appContext;
        try {
            preferences = Prefs.getInstance(context);
            Prefs.ensureInitialized();
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.key_notification_type_reminder), true)) {
                try {
                    preferences.putBoolean("IS_NOTIFICATION_OPENED", false);
                    // items is replaced with a new empty list on every run, before the loader task
                    // is queued.
                    items = new ArrayList();
                    QuoteFormatter newLoader = new QuoteFormatter(context);
                    loader = newLoader;
                    NotificationCallback callback = new NotificationCallback(3, this);
                    newLoader.executor.execute(new FavouriteQuoteLoader(2, newLoader, callback));
                } catch (Exception e) {
                    Utils.logException(e);
                }
            }
        } catch (Exception e2) {
            Utils.logException(e2);
        }
        return Result.success();
    }


}
