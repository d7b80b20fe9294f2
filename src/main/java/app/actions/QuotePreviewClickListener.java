/*
 * Click handler for the quote preview screen and its storage permission dialog, chosen by mode.
 * Mode 0 plays click feedback and goes back. Every other mode plays feedback, dismisses
 * permissionDialog and logs a PREVIEW_SCREEN analytics event. Mode 1 logs an allow, mode 2 a
 * cancel and any other mode a close; mode 1 also opens a settings prompt.
 */
package app.actions;

import android.view.View;

import app.quotes.Utils;
import app.torvevio.dialogs.OpenSettingsClickListener;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.QuotePreviewActivity;

import androidx.appcompat.app.AlertDialog;

public final class QuotePreviewClickListener implements View.OnClickListener {

    public final int mode; public final QuotePreviewActivity activity;
    public QuotePreviewClickListener(QuotePreviewActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                Utils.clickFeedback(activity.self);
                activity.onBackPressed();
                break;
            case 1: {
                // logTag is read into a local once and reused for both events in this branch.
                String logTag = activity.logTag;
                Utils.clickFeedback(activity.self);

                // The permission dialog is closed before the settings prompt is built, so the two
                // are never on screen together.
                activity.permissionDialog.dismiss();

                // The Allow path opens a second dialog whose positive button goes to
                // OpenSettingsClickListener mode 4; failures to build it are only logged.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity.self);
                    builder.setCancelable(true);
                    // The app name is passed as the format argument of the settings message.
                    String msg = activity.getString(R.string.text_open_settings_message, activity.getResources().getString(R.string.app_name));
                    builder.setMessage(msg);
                    builder.setTitle(activity.getString(R.string.text_open_settings_title));

                    builder.setPositiveButton(activity.getString(R.string.text_settings), new OpenSettingsClickListener(4, activity));
                    // A null listener makes Cancel simply close the prompt.
                    builder.setNegativeButton(android.R.string.cancel, null);

                    builder.create().show();

                    Utils.logEvent(activity.analytics, logTag, "PREVIEW_SCREEN", "OPEN_SETTINGS_DIALOG_SHOW");
                } catch (Exception e) {
                    Utils.logException(e);
                }

                // This is logged after the try block, so the allow event is recorded even when
                // building or showing the prompt throws.
                Utils.logEvent(activity.analytics, logTag, "PREVIEW_SCREEN", "STORAGE_DIALOG_ALLOW");
                break;
            }
            case 2:
                Utils.clickFeedback(activity.self);
                activity.permissionDialog.dismiss();
                Utils.logEvent(activity.analytics, activity.logTag, "PREVIEW_SCREEN", "STORAGE_DIALOG_CANCEL");
                break;
            default:
                Utils.clickFeedback(activity.self);
                activity.permissionDialog.dismiss();
                Utils.logEvent(activity.analytics, activity.logTag, "PREVIEW_SCREEN", "STORAGE_DIALOG_CLOSE");
        }
    }

}
