/*
 * Two-step completion for a saved quote image. Mode 0 posts a mode 1 instance on a new Handler
 * after 1000 ms. Mode 1 and any other mode then show a snackbar, reveal the preview button and
 * header text, close the progress dialog and ask the media scanner to index savedFile. When
 * showRating is set, they post a rating step another second later.
 */
package app.actions;

import android.media.MediaScannerConnection;
import android.os.Handler;
import android.view.View;

import app.quotes.EmptyScanListener;
import app.quotes.Utils;

import com.galnonia.torvevio.activities.QuotePreviewActivity;

public final class QuotePreviewRunnable implements Runnable {

    public final int mode;
    public final QuotePreviewActivity activity;

    public QuotePreviewRunnable(QuotePreviewActivity activity, int mode) {this.mode = mode; this.activity = activity; }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                new Handler().postDelayed(new QuotePreviewRunnable(activity, 1), 1000L);
                break;
            }
            default: {
                Utils.showSnackbar(activity.rootLayout, activity.previewImage, activity.getString(2131952070), -1);
                activity.previewButton.setVisibility(View.VISIBLE);
                activity.headerText.setVisibility(View.VISIBLE);
                Utils.dismissDialog(activity.progressDialog);
                try {
                    // A scan failure is only logged, so it never stops the rating step that
                    // follows.
                    MediaScannerConnection.scanFile(activity.self, new String[]{activity.savedFile.getAbsolutePath()}, null, new EmptyScanListener());
                } catch (Exception e) {
                    Utils.logException(e);
                }
                if (activity.showRating) new Handler().postDelayed(new QuoteRatingRunnable(activity, 0), 1000L);
            }
        }
    }

}
