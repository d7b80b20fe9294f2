/*
 * Routes the result of an asynchronous operation by kind. Kinds 0, 1 and 2 treat target as a
 * MyFirebaseMessagingService and log an INSERTION event for its notification type. Any other kind
 * treats target as a DailyLocalReminderWorker and result as its list of quotes. The first quote
 * becomes a local text notification, after which the worker's QuoteFormatter is released.
 */
package app.notification;

import android.os.Bundle;

import com.galnonia.torvevio.models.Quote;
import com.galnonia.torvevio.scheduling.DailyLocalReminderWorker;
import com.galnonia.torvevio.scheduling.MyFirebaseMessagingService;

import app.shared.QuoteFormatter;

import java.util.ArrayList;

import app.callbacks.ResultCallback;

public final class NotificationCallback extends ResultCallback {
    public final int kind;
    public final Object target;

    public NotificationCallback(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override public final void onResult(Object result) {
        switch (kind) {
            case 0: {
                reportInsertion();
                return;
            }
            case 1: {
                reportInsertion();
                return;
            }
            case 2: {
                reportInsertion();
                return;
            }
            default: {
                // These casts are unchecked: a kind outside 0 to 2 must be paired with a worker
                // target and a list result, or a ClassCastException follows.
                ArrayList<Quote> items = (ArrayList<Quote>) result;
                DailyLocalReminderWorker worker = (DailyLocalReminderWorker) target;
                worker.items = items;
                // A null or empty list shows nothing, but the loader below is still released.
                if (items != null && items.size() > 0) {
                    worker.reminderModel = (Quote) worker.items.get(0);
                    if (worker.reminderModel != null && worker.reminderModel.getDescription() != null) {
                        // Only a quote with a non-null description is shown, tagged LOCAL.
                        NotificationHelper.showTextNotification(worker.appContext,
                                worker.reminderModel, "LOCAL", "");
                    }
                }
                QuoteFormatter loader = worker.loader;
                if (loader != null) {
                    loader.release();
                    // Clearing the field after release keeps a later pass from releasing the same
                    // formatter twice.
                    worker.loader = null;
                }
                return;
            }
        }
    }

    /**
     * Every branch logs the same event. The cast assumes a service target, which holds because
     * onResult calls this only for kinds 0 to 2.
     */
    public final void reportInsertion() {
        switch (kind) {
            case 0: {
                Bundle params = new Bundle();
                MyFirebaseMessagingService svc = (MyFirebaseMessagingService) target;
                params.putString("NOT_TYPE", svc.notificationType);
                params.putString("INSERTION", "TRUE");
                svc.logNotificationEvent(params);
                return;
            }
            case 1: {
                Bundle params = new Bundle();
                MyFirebaseMessagingService svc = (MyFirebaseMessagingService) target;
                params.putString("NOT_TYPE", svc.notificationType);
                params.putString("INSERTION", "TRUE");
                svc.logNotificationEvent(params);
                return;
            }
            default: {
                Bundle params = new Bundle();
                MyFirebaseMessagingService svc = (MyFirebaseMessagingService) target;
                params.putString("NOT_TYPE", svc.notificationType);
                params.putString("INSERTION", "TRUE");
                svc.logNotificationEvent(params);
                return;
            }
        }
    }
}
