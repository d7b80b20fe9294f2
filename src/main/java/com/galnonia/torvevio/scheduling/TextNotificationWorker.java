/*
 * Passes its string payload to NotificationHelper.handleRemoteText. Unlike the article and picture
 * workers, it checks the payload and the type preference first. It sets up Prefs only when both
 * checks pass, so a run with an empty payload or a disabled type never touches Prefs.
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

/**
 * Shows a text notification from the payload, gated by the preference stored under the
 * key_notification_type_text string.
 */
public class TextNotificationWorker extends Worker {

    public final Context appContext;
    public TextNotificationWorker(Context context, WorkerParameters params) {
        super(context, params);
        appContext = context;
    }
    @Override
    public final Result doWork() {
        try {
            String jsonData = getInputData().getString("KEY_WORK_REQUEST_NOTIFICATION_DATA");
            if (jsonData != null && !jsonData.isEmpty()) {
                Context context = appContext;
                try {
                    // The preference is read from the default shared preferences with true as the
                    // default, so the text type counts as enabled until it is turned off.
                    if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.key_notification_type_text), true)) {
                        Prefs.getInstance(context);
                        Prefs.ensureInitialized();
                        NotificationHelper.handleRemoteText(context, jsonData);
                    }
                } catch (Exception e) {
                    Utils.logException(e);
                }
            }
        } catch (Exception e2) {
            Utils.logException(e2);
        }
        // Every path reports success, so logged failures are not retried.
        return Result.success();
    }
}
