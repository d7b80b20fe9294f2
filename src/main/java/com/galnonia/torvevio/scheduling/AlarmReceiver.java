/*
 * Turns each alarm broadcast into a new one-time WorkManager request that runs
 * DailyLocalReminderWorker. Requests are enqueued without a unique name, so two broadcasts give
 * two separate runs.
 */
package com.galnonia.torvevio.scheduling;

import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;



import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;


public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        OneTimeWorkRequest.Builder request =
                new OneTimeWorkRequest.Builder(DailyLocalReminderWorker.class);
        // With RUN_AS_NON_EXPEDITED_WORK_REQUEST, the request still runs as ordinary work when the
        // expedited quota is used up, instead of failing.
        if (Build.VERSION.SDK_INT >= 31) {
            // API 31+: set extra flags on the work spec
            request.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        OneTimeWorkRequest quotesRequest = request.build();
        WorkManager.getInstance(context).enqueue(quotesRequest);
    }
}
