/*
 * Runs one of three deferred actions on the detail image screen, chosen by kind: 0 dismisses the
 * progress dialog, 1 may show a swipe hint, and any other value loads an adaptive banner into the
 * screen's ad container. Every branch touches views, so Android requires the task to run on the
 * main thread.
 */
package app.actions;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.DetailQuoteImageActivity;
import com.galnonia.torvevio.activities.MainActivity;

import java.util.ArrayList;

import app.quotes.AppState;
import app.torvevio.core.DispatchWrapper;
import app.quotes.Utils;

public final class DetailQuoteImageTask implements Runnable {
    public final int kind;
    public final DetailQuoteImageActivity activity;

    public DetailQuoteImageTask(DetailQuoteImageActivity detailQuoteImageActivity, int i) {
        this.kind = i;
        this.activity = detailQuoteImageActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        DetailQuoteImageActivity detailQuoteImageActivity = this.activity;
        switch (i) {
            case 0:
                detailQuoteImageActivity.progressDialog.dismiss();
                return;
            case 1:
                // The hint is skipped when any of the global suppress flag, the activity's
                // snackbar flag or its toast flag is set; swipeMessageShown is set only after the
                // snackbar is shown, so this task does not show it again while that flag stays
                // true.
                if (!AppState.suppressSwipeHint && !detailQuoteImageActivity.swipeMessageShown && !detailQuoteImageActivity.swipeToastShown) {
                    ArrayList arrayList = MainActivity.selectedQuoteList;
                    // Swiping needs more than one quote, and the hint waits until the app has been
                    // launched at least twice; a list of 1 quote or a launch count of 1 shows
                    // nothing.
                    if (arrayList != null && arrayList.size() > 1 && MainActivity.appLaunchCount > 1) {
                        Utils.showSnackbar(detailQuoteImageActivity.rootLayout, detailQuoteImageActivity.bottomLayout, detailQuoteImageActivity.getString(R.string.msg_swipe_quotes), -1);
                        detailQuoteImageActivity.swipeMessageShown = true;
                        return;
                    }
                    return;
                }
                return;
            default:
                // The callback receives this task itself.
                AppState.loadAdaptiveBanner(detailQuoteImageActivity.activity, detailQuoteImageActivity.adContainer, detailQuoteImageActivity.adHelper, new DispatchWrapper(23, this));
                return;
        }
    }
}
