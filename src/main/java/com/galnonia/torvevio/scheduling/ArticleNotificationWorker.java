/*
 * Shows an article notification built from the string payload in the worker's input data. It does
 * so only when the article notification type preference is on, which counts as on while unset.
 * Prefs is set up before the payload is read. A missing or empty payload ends the run with nothing
 * shown.
 */
package com.galnonia.torvevio.scheduling;

import androidx.work.ListenableWorker.Result;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galnonia.torvevio.R;

import androidx.preference.PreferenceManager;

import app.notification.NotificationHelper;

import app.quotes.Prefs;
import app.quotes.Utils;

public class ArticleNotificationWorker extends Worker {

    public final Context appContext;
    public ArticleNotificationWorker(Context context, WorkerParameters params) {
        super(context, params);
        appContext = context;
    }
    @Override
    public final Result doWork() {
        Context context = appContext;
        try {
            Prefs.getInstance(context);
            Prefs.ensureInitialized();
            String str = getInputData().getString("KEY_WORK_REQUEST_NOTIFICATION_DATA");
            if (str != null && !str.isEmpty()) {
                try {
                    if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.key_notification_type_article), true)) {
                        NotificationHelper.handleRemoteArticle(context, str);
                    }
                } catch (Exception e) {
                    Utils.logException(e);
                }
            }
        } catch (Exception e2) {
            Utils.logException(e2);
        }
        // Success is returned on every path, even after a logged exception, so WorkManager never
        // retries a payload that failed.
        return Result.success();
    }
}
