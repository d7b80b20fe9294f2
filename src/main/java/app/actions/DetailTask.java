/*
 * Runs one of six steps for the quote detail screen, chosen by the action code. Code 0 captures
 * the quote layout into bitmaps held in static MainActivity fields and opens QuotePreviewActivity.
 * It then schedules a code 4 task one second later, which makes the snackbar anchor and ad
 * container visible. Code 1 asks AppState for an adaptive banner, code 2 shows a one-time
 * snackbar, and code 3 reveals the quote text. Codes 3 and up dismiss nothing but the loading
 * dialog.
 */
package app.actions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import app.dispatch.ScheduleCallback;
import app.quotes.AppState;
import app.quotes.Utils;

import com.galnonia.torvevio.activities.DetailActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.QuotePreviewActivity;

public final class DetailTask implements Runnable {
    public final int action;
    public final DetailActivity activity;

    public DetailTask(DetailActivity detailActivity, int action) {
        this.action = action;
        this.activity = detailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        DetailActivity detailActivity = this.activity;
        switch (action) {
            case 0:
                try {
                    // Two captures are taken from the same root layout. captureLayout's result
                    // goes to savedPictureBitmap, while the drawing-cache bitmap goes to
                    // previewBitmap and decides whether the preview opens.
                    MainActivity.savedPictureBitmap = DetailActivity.captureLayout(detailActivity, detailActivity.rootLayout);
                    Bitmap renderBannerBitmap = detailActivity.getDrawingCacheBitmap(detailActivity.rootLayout);
                    if (renderBannerBitmap != null) {
                        MainActivity.previewBitmap = renderBannerBitmap;
                        try {
                            Intent intent = new Intent(detailActivity, (Class<?>) QuotePreviewActivity.class);
                            intent.putExtra("FROM", "TEXT_QUOTE");
                            detailActivity.startActivity(intent);
                        } catch (Exception e) {
                            Utils.logException(e);
                        }
                    } else {
                        // A null drawing-cache bitmap shows the error snackbar instead of opening
                        // the preview. Code 4 is still scheduled and the dialog still dismissed.
                        Utils.showSnackbar(detailActivity.rootLayout, detailActivity.snackbarAnchor, detailActivity.getResources().getString(2131951752), -1);
                    }
                    try {
                        new Handler().postDelayed(new DetailTask(detailActivity, 4), 1000L);
                    } catch (Exception e) {
                        Utils.logException(e);
                    }
                    Utils.dismissDialog(detailActivity.loadingDialog);
                    return;
                } catch (Exception e) {
                    Utils.logException(e);
                    Utils.dismissDialog(detailActivity.loadingDialog);
                    Utils.showSnackbar(detailActivity.rootLayout, detailActivity.snackbarAnchor, detailActivity.getResources().getString(2131951752), -1);
                    return;
                }
            case 1:
                // The banner goes into adContainer through adHelper, and its ScheduleCallback gets
                // code 20 and this task.
                AppState.loadAdaptiveBanner(detailActivity, detailActivity.adContainer, detailActivity.adHelper, new ScheduleCallback(20, this));
                return;
            case 2:
                // The snackbar is shown at most once per activity, tracked by moreAppsShown. It
                // also needs ads not removed and at least two text quotes, so one quote or a null
                // list shows nothing.
                if (!AppState.adsRemoved && !detailActivity.moreAppsShown && MainActivity.textQuotes != null && MainActivity.textQuotes.size() > 1) {
                    Utils.showSnackbar(detailActivity.rootLayout, detailActivity.snackbarAnchor, detailActivity.getResources().getString(2131952113), -1);
                    detailActivity.moreAppsShown = true;
                    return;
                }
                return;
            case 3:
                detailActivity.quoteText.setVisibility(0);
                Utils.dismissDialog(detailActivity.loadingDialog);
                return;
            case 4:
                // 4 is View.INVISIBLE and 8 is View.GONE. The anchor is restored only from
                // INVISIBLE, while the ad container is restored from either state.
                if (detailActivity.snackbarAnchor.getVisibility() == 4) {
                    detailActivity.snackbarAnchor.setVisibility(0);
                }
                View view = detailActivity.adContainer;
                if (view != null && (view.getVisibility() == 4 || detailActivity.adContainer.getVisibility() == 8)) {
                    detailActivity.adContainer.setVisibility(0);
                    return;
                }
                return;
            default:
                // Unlike codes 0 and 3, this branch calls dismiss on the dialog directly instead
                // of going through Utils.dismissDialog.
                detailActivity.loadingDialog.dismiss();
                return;
        }
    }
}
