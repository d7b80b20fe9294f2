/*
 * Deferred actions for the text quotes list. Mode 0 shows emptyLayout and closes the dialog. Any
 * other mode starts an adaptive banner load with a ScheduleCallback built from code 25 and this
 * runnable.
 */
package app.actions;

import android.view.View;

import app.quotes.AppState;
import app.quotes.Utils;
import app.dispatch.ScheduleCallback;

import com.galnonia.torvevio.activities.TextQuotesListActivity;

public final class TextQuotesRunnable implements Runnable {

    public final int mode;
    public final TextQuotesListActivity activity;

    public TextQuotesRunnable(TextQuotesListActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                activity.emptyLayout.setVisibility(View.VISIBLE);
                Utils.dismissDialog(activity.dialog);
                break;
            default:
                AppState.loadAdaptiveBanner(activity.activity, activity.adContainer, activity.adView, new ScheduleCallback(25, this));
        }
    }

}
