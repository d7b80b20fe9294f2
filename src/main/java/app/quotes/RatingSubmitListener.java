/*
 * Acts on the submit button of the rating dialog using the rating stored at progress[0]. At 3 or
 * below it keeps the dialog open and turns it into a sorry message naming the app, showing the
 * stars and submit sections and hiding the feedback section. Above 3 it opens the store page for
 * packageName, closes the dialog a second later, records the rating and tells MainActivity. Either
 * way RatingTracker.refreshState runs last.
 */
package app.quotes;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.MainActivity;
import app.torvevio.core.DialogDismisser;

public final class RatingSubmitListener implements View.OnClickListener {

        public final Activity activity;

        public final float[] progress;

        public final TextView titleView;

        public final Resources resources;

        public final TextView messageView;

        public final LinearLayout starsLayout;

        public final LinearLayout submitLayout;

        public final LinearLayout feedbackLayout;

        public final String packageName;

        public final Dialog dialog;

        public final Prefs prefs;

        public final FirebaseAnalytics analytics;

        public RatingSubmitListener(Activity activity, float[] progress, TextView titleView, Resources resources, TextView messageView, LinearLayout starsLayout, LinearLayout submitLayout, LinearLayout feedbackLayout, String packageName, Dialog dialog, Prefs prefs, FirebaseAnalytics analytics) {
            this.activity = activity;
            this.progress = progress;
            this.titleView = titleView;
            this.resources = resources;
            this.messageView = messageView;
            this.starsLayout = starsLayout;
            this.submitLayout = submitLayout;
            this.feedbackLayout = feedbackLayout;
            this.packageName = packageName;
            this.dialog = dialog;
            this.prefs = prefs;
            this.analytics = analytics;
        }
        @Override
        public final void onClick(View v) {
            Activity act=activity;
            Utils.hideKeyboard(act);
            // 3.0 itself takes this branch; the same threshold of 3 decides in RatingStepListener
            // whether the thank-you view appears.
            if (progress[0] <= 3.0f) {
                titleView.setText(resources.getString(R.string.sorry_glad_to_know));
                messageView.setText(String.format(resources.getString(R.string.if_you_leave_a_review_we_improve), resources.getString(R.string.app_name)));
                // 17 is the value of Gravity.CENTER.
                messageView.setGravity(17);
                starsLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.VISIBLE);
                feedbackLayout.setVisibility(View.GONE);
            } else {
                Utils.openPlayStore(act, packageName);
                // DialogDismisser runs on the looper of the clicking thread 1000 ms after the
                // store has been asked to open.
                new Handler().postDelayed(new DialogDismisser(21, dialog), 1000L);
                Utils.markRated(prefs);
                MainActivity.onRated(
                );
                // The rating joins the label as a float, so 5 stars logs TRUE_5.0.
                Utils.logEvent(analytics, "Utils", "RATING_TAP", "TRUE_" + progress[0]);
            }
            RatingTracker.refreshState();
          }
    }
