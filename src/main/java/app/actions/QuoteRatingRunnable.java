/*
 * Follow-up actions on the quote preview screen. Mode 0 starts the Google Play in-app review flow
 * using the review client and info held in Utils. It attaches a ReviewCompleteListener built with
 * prefs, code 2 and analytics. Any other mode shows infoLayout and closes the progress dialog.
 */
package app.actions;

import android.view.View;

import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.QuotePreviewActivity;

import com.google.android.play.core.review.ReviewInfo;

import app.quotes.Prefs;
import app.quotes.Utils;
import app.torvevio.tasks.ReviewCompleteListener;

public final class QuoteRatingRunnable implements Runnable {

    public final int mode; public final QuotePreviewActivity activity;

    public QuoteRatingRunnable(QuotePreviewActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                QuotePreviewActivity context = activity.self;
                Prefs prefs = activity.prefs;
                FirebaseAnalytics analytics = activity.analytics;
                try {
                    ReviewManager reviewClient = Utils.reviewClient;
                    ReviewInfo reviewInfo;
                    // Launch the in-app review only when both the client and the review info are ready
                    if (reviewClient != null && (reviewInfo = Utils.reviewInfo) != null) {
                        reviewClient.launchReviewFlow(context, reviewInfo).addOnCompleteListener(new ReviewCompleteListener(prefs, 2, analytics));
                    } else {
                        // When either one is null, REVIEW_FAILED1 is logged under the tag "Utils"
                        // rather than the activity's own tag.
                        Utils.logEvent(analytics, "Utils", "RATING_TAP", "REVIEW_FAILED1");
                    }
                    // This flag is cleared on both branches, so the prompt flag is off after one
                    // attempt whether or not the flow launched. An exception thrown before this
                    // line leaves the flag set.
                    MainActivity.showRateAppPrompt = false;
                } catch (Exception e) {
                    Utils.logException(e);
                }
                break;
            }
            default:
                activity.infoLayout.setVisibility(View.VISIBLE);
                Utils.dismissDialog(activity.progressDialog);
        }
    }

}
