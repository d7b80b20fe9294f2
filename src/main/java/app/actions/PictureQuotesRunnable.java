/*
 * Deferred actions for the picture quotes list. Mode 0 closes the progress dialog and may show a
 * snackbar. Any other mode starts an adaptive banner load with a PictureQuotesBannerCallback built
 * from code 22 and this runnable.
 */
package app.actions;

import app.quotes.AppState;
import app.quotes.Utils;
import app.torvevio.core.PictureQuotesBannerCallback;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.PictureQuotesListActivity;

public final class PictureQuotesRunnable implements Runnable {

    public final int mode; public final PictureQuotesListActivity activity;
    public PictureQuotesRunnable(PictureQuotesListActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Utils.dismissDialog(activity.progressDialog);

                // The snackbar needs isLoading and showFullScreenToast both false, a non-empty
                // selectedQuoteList and at least a second app launch. Setting isLoading afterwards
                // stops later mode 0 runs from showing it again while the flag stays set.
                if (!activity.isLoading && !activity.showFullScreenToast) {
                    if (MainActivity.selectedQuoteList != null && MainActivity.selectedQuoteList.size() > 0) {
                        if (MainActivity.appLaunchCount > 1) {
                            Utils.showSnackbar(activity.contentLayout, activity.recyclerView, activity.getString(2131951771), -1);
                            activity.isLoading = true;
                        }
                    }
                }
                break;
            }

            default:
                AppState.loadAdaptiveBanner(activity.self, activity.adContainer, activity.adView, new PictureQuotesBannerCallback(22, this));
        }
    }

}
