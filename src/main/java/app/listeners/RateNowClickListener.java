package app.listeners;

import android.view.View;

import com.galnonia.torvevio.activities.MainActivity;

import app.quotes.Utils;

/**
 * The rate card's "rate now" (kind 1): more than 3 stars opens the store, fewer asks for feedback.
 */
public final class RateNowClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;
    public final float[] rating;

    public RateNowClickListener(MainActivity activity, int kind, float[] rating) {
        this.activity = activity;
        this.kind = kind;
        this.rating = rating;
    }

    @Override
    public void onClick(View view) {
        if (rating[0] > 3) {
            Utils.markRated(activity.prefs);
            Utils.openPlayStore(activity, activity.getPackageName());
        } else {
            Utils.sendFeedback(activity);
        }
        MainActivity.bannerCard.setVisibility(View.GONE);
    }
}
