/*
 * Both branches hide the keyboard, dismiss the dialog, log the event and refresh RatingTracker, in
 * that order; only the logged label differs, fixed by the type given at construction.
 */
package app.quotes;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class LaterClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;
    public final FirebaseAnalytics analytics;
    public final int type;
    /**
     * Later click: dismisses the rating popup and logs the "LATER" or "FEEDBACK_LATER" analytics event.
     */

        public LaterClickListener(Activity activity, Dialog dialog, FirebaseAnalytics analytics, int type) {
            this.type = type;
            this.activity = activity;
            this.dialog = dialog;
            this.analytics = analytics;
        }

        @Override
        public final void onClick(View v) {
            // Type 0 is the only value that logs LATER.
            switch (type) {
                case 0:
                    Activity act = activity;
                    Utils.hideKeyboard(act);
                    dialog.dismiss();

                    Utils.logEvent(analytics, "Utils", "RATING_TAP", "LATER");

                    RatingTracker.refreshState();
                    return;
                // Every non-zero type takes this branch, so any value other than 0 logs
                // FEEDBACK_LATER.
                default:
                    Activity act2 = activity;
                    Utils.hideKeyboard(act2);
                    dialog.dismiss();

                    Utils.logEvent(analytics, "Utils", "RATING_TAP", "FEEDBACK_LATER");

                    RatingTracker.refreshState();
                    return;
            }
        }
    }
