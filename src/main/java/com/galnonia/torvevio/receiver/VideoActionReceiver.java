package com.galnonia.torvevio.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "DISMISS" button of the new-video notification: cancels the notification given by the
 * notificationId extra.
 */
public class VideoActionReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // -1 when the extra is missing.
        int notificationId = intent.getIntExtra("notificationId", -1);
        // Only positive ids are cancelled. A missing extra or id 0 does nothing.
        if (notificationId > 0) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
        }
    }
}
