package app.listeners;

import android.view.View;

import com.galnonia.torvevio.activities.MainActivity;

import app.quotes.Prefs;
import app.quotes.Utils;

/**
 * The rate card's "rate now" (kind 1): more than 3 stars opens the store page and marks the app
 * rated, fewer asks for feedback by mail.
 */
public final class RateNowClickListener implements View.OnClickListener {
    /**
     * The activity supplies the package name, the analytics client and the screen name for the
     * event. It is also the context for the store or mail intent.
     */
    public final MainActivity activity;
    public final int kind;
    /**
     * Only rating[0] is read, and only at click time, so whoever holds the array can change the
     * outcome without a new listener.
     */
    public final float[] rating;

    public RateNowClickListener(MainActivity activity, int kind, float[] rating) {
        this.activity = activity;
        this.kind = kind;
        this.rating = rating;
    }

    @Override
    public void onClick(View view) {
        // Exactly 3 stars counts as low and goes to feedback.
        if (rating[0] > 3.0f) {
            Utils.openPlayStore(activity, activity.getPackageName());
            Utils.markRated(Prefs.getInstance(activity));
            MainActivity.onRated();
            Utils.logEvent(activity.analytics, activity.screenClassName, "RATING_TAP", "DASH_TRUE_" + rating[0]);
        } else {
            Utils.sendFeedback(activity);
            Utils.logEvent(activity.analytics, activity.screenClassName, "RATING_TAP", "DASH_FEEDBACK_" + rating[0]);
        }
    }
}
