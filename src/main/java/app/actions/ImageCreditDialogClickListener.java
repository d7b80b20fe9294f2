/*
 * Handles the two tappable parts of the image-credit dialog, picked by kind: 0 closes the dialog
 * and 1 opens the credit link; both give click feedback first and log an analytics event under
 * DETAIL_IMAGE_QUOTE.
 */
package app.actions;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.galnonia.torvevio.activities.DetailQuoteImageActivity;

import app.quotes.Utils;
import app.torvevio.core.DelayedTask;

public final class ImageCreditDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final DetailQuoteImageActivity activity;
    public final Dialog dialog;

    public ImageCreditDialogClickListener(DetailQuoteImageActivity detailQuoteImageActivity, Dialog dialog, int i) {
        this.kind = i;
        this.activity = detailQuoteImageActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        DetailQuoteImageActivity detailQuoteImageActivity = this.activity;
        switch (i) {
            case 0:
                Utils.clickFeedback(detailQuoteImageActivity.activity);
                this.dialog.dismiss();
                // The close event is logged after dismissal, so it is sent even though the dialog
                // is already gone.
                Utils.logEvent(detailQuoteImageActivity.analytics, detailQuoteImageActivity.tag, "DETAIL_IMAGE_QUOTE", "CREDIT_CLOSE");
                return;
            default:
                Utils.clickFeedback(detailQuoteImageActivity.activity);
                // creditUrl is filled by MenuItemClickHandler when it builds this dialog, so it
                // holds the link of the quote shown when the dialog opened; this branch does not
                // dismiss the dialog.
                Utils.openUrl(detailQuoteImageActivity.activity, detailQuoteImageActivity.creditUrl);
                // Follow-up action for this listener after a short delay.
                new Handler().postDelayed(new DelayedTask(13, this), 1250L);
                Utils.logEvent(detailQuoteImageActivity.analytics, detailQuoteImageActivity.tag, "DETAIL_IMAGE_QUOTE", "CREDIT_OPEN_URL");
                return;
        }
    }
}
