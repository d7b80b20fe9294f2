/*
 * Logs one analytics event when the awaited result arrives and ignores the result itself. The
 * event carries NotificationHelper's current static type and id, the enabled flag fixed at
 * construction, and DB_EXISTS and INSERTION always set to TRUE.
 */
package app.notification;

import android.content.Context;
import android.os.Bundle;

import app.callbacks.ResultCallback;

public final class NotificationStateCallback extends ResultCallback {
    public final boolean enabled;
    public final Context context;

    public NotificationStateCallback(Context context, boolean b) {
        super();
        this.enabled = b;
        this.context = context;
    }

    @Override public final void onResult(Object o) {
        Bundle bundle = new Bundle();
        bundle.putString("NOT_TYPE", NotificationHelper.notificationType);
        bundle.putString("NOT_ID", NotificationHelper.notificationId);
        bundle.putString("NOT_ENABLED", enabled ? "TRUE" : "FALSE");
        bundle.putString("DB_EXISTS", "TRUE");
        bundle.putString("INSERTION", "TRUE");
        NotificationHelper.logEvent(this.context, bundle);
    }
}
