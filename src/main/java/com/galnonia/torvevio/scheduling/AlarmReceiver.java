package com.galnonia.torvevio.scheduling;

import E0.p_2;
import E0.q_2;
import E0.x_2;

import F0.B_2;

import N0.r_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.internal.ads.W9;

/**
 * Turns an alarm broadcast into a one-time run of DailyLocalReminderWorker.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        x_2 request =
                new p_2(DailyLocalReminderWorker.class);
        // These work spec flags are only set on API 31 and above.
        if (Build.VERSION.SDK_INT >= 31) {
            // API 31+: set extra flags on the work spec
            W9.y(1, "policy");
            r_2 workSpec = request.b;
            workSpec.q = true;
            workSpec.r = 1;
        }
        q_2 quotesRequest = request.a();
        // The request is enqueued without waiting, so onReceive returns at once.
        B_2.P(context).h(quotesRequest);
    }
}
