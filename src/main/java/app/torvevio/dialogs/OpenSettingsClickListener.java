package app.torvevio.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.galnonia.torvevio.activities.QuotePreviewActivity;

import app.quotes.Utils;

/**
 * Positive button of the preview's "open settings" dialog (kind 4): opens the app's settings page,
 * so onResume checks the storage permissions again on return.
 */
public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final QuotePreviewActivity activity;

    public OpenSettingsClickListener(int kind, QuotePreviewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // The flag is set before the settings screen starts, so it is already true when
            // onResume runs on return.
            activity.awaitingPermissionReturn = true;
            // The package URI opens the settings on this app's own details page.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Exception e) {
            // If no activity can handle the intent, the failure is logged, but the flag above
            // stays set.
            Utils.logException(e);
        }
    }
}
