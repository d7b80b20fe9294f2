package app.torvevio.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.quotes.Prefs;
import app.quotes.Utils;

/**
 * Completion of the in-app review flow (kind 2): the app counts as rated and the result is logged.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
    public final Prefs prefs;
    public final int kind;
    public final FirebaseAnalytics analytics;

    public ReviewCompleteListener(Prefs prefs, int kind, FirebaseAnalytics analytics) {
        this.prefs = prefs;
        this.kind = kind;
        this.analytics = analytics;
    }

    @Override
    public final void onComplete(Task task) {
        // The flow does not tell whether a review was left, only that it ended.
        Utils.markRated(prefs);
        // Both outcomes have already marked the app rated. Only the logged label differs.
        Utils.logEvent(analytics, "Utils", "RATING_TAP", task.isSuccessful() ? "REVIEW_SUCCESS" : "REVIEW_FAILED2");
    }
}
