/*
 * Shows a picture notification from the string payload in the input data, handing it to
 * NotificationHelper.handleRemoteImage. This happens only while the picture notification type
 * preference is on, with on as the default. Prefs is initialized first on every run, even when the
 * payload later turns out to be absent.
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

public class PictureNotificationWorker extends Worker {

    public final Context appContext;
    public PictureNotificationWorker(Context context, WorkerParameters params) {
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
            // An empty string counts the same as a missing one: no preference is read and no
            // notification is shown.
            if (str != null && !str.isEmpty()) {
                try {
                    if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.key_notification_type_picture), true)) {
                        NotificationHelper.handleRemoteImage(context, str);
                    }
                } catch (Exception e) {
                    Utils.logException(e);
                }
            }
        } catch (Exception e2) {
            Utils.logException(e2);
        }
        // Failures are only logged and the run still reports success, so no retry is ever
        // scheduled.
        return Result.success();
    }
}
