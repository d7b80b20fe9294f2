package com.galnonia.torvevio.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.quotes.Utils;

public class NotificationUpdateActionReceiver extends BroadcastReceiver {

    public FirebaseAnalytics analytics;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                analytics = FirebaseAnalytics.getInstance(context);
                Intent openStore = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.galnonia.torvevio")
                );
                openStore.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A receiver's context is not an activity, so NEW_TASK is needed for startActivity
                // to work from here.
                openStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(openStore);
                int notificationId = intent.getIntExtra("notificationId", -1);
                String action = intent.getStringExtra("action");
                // The -1 default stands for a missing extra. Ids of zero or below are never
                // cancelled, though the event below is still logged with them.
                if (notificationId > 0) {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(notificationId);
                }
                Bundle params = new Bundle();
                params.putInt("notId", notificationId);
                params.putString("action", action);
                Utils.logFirebaseEvent(analytics, context, "APP_UPDATE_LISTENER", params);
            } catch (Exception e) {
                Utils.logException(e);
            }
        }
    }

}
