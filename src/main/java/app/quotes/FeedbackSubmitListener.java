/*
 * Submits the low-rating feedback form: it hides the keyboard, adds the typed text to
 * Utils.feedbackText, records the rating in prefs, closes the form and tells MainActivity, then
 * schedules the thank-you dialog and logs FEEDBACK_LOW. RatingTracker.refreshState runs last,
 * after the stored state has changed.
 */
package app.quotes;

import app.tasks.WorkItem;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.MainActivity;

public final class FeedbackSubmitListener implements View.OnClickListener {

        public final Activity activity;
        public final EditText feedbackInput;

        public final Resources resources;

        public final Prefs prefs;

        public final Dialog dialog;

        public final Dialog thankYouDialog;

        public final FirebaseAnalytics analytics;

        public FeedbackSubmitListener(Activity activity, EditText feedbackInput, Resources resources, Prefs prefs, Dialog dialog, Dialog thankYouDialog, FirebaseAnalytics analytics) {
            this.activity = activity;
            this.feedbackInput = feedbackInput;
            this.resources = resources;
            this.prefs = prefs;
            this.dialog = dialog;
            this.thankYouDialog = thankYouDialog;
            this.analytics = analytics;
        }
        @Override
        public final void onClick(View v) {
            Activity act=activity;
            Utils.hideKeyboard(act);
            // The appended feedback is the fixed rating string followed by the typed text.
            String typed = feedbackInput.getText().toString();

            // The result of appendFeedback replaces the shared Utils.feedbackText, so whatever it
            // returns is what later readers of that field see.
            Utils.feedbackText = Utils.appendFeedback(act,Utils.feedbackText,true,resources.getString(R.string.feedback_from_rating) + ": " + typed);
            Utils.markRated(prefs);

            dialog.dismiss();
                
            MainActivity.onRated(
            );
            // The no-argument Handler posts to the looper of the clicking thread, so the WorkItem
            // runs there two seconds after the form is dismissed.
            new Handler().postDelayed(new WorkItem(activity,thankYouDialog,24),2000L);

            Utils.logEvent(analytics, "Utils", "RATING_TAP","FEEDBACK_LOW");

            RatingTracker.refreshState();
        }
    }
