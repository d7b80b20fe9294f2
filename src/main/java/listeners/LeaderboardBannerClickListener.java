/*
 * Click handler that receives everything up front: the activity to launch from, the promoted app's
 * package, the analytics instance and a label. onClick then only hands these on to Utils.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.quotes.Utils;

/**
 * Click on a leaderboard banner: opens the promoted app's store page and logs its short name.
 */
public final class LeaderboardBannerClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String packageName;
    public final FirebaseAnalytics analytics;
    public final String name;

    public LeaderboardBannerClickListener(Activity activity, String packageName, FirebaseAnalytics analytics, String name) {
        this.activity = activity;
        this.packageName = packageName;
        this.analytics = analytics;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        Utils.openPlayStore(activity, packageName);
        // Logging happens after the store page has been asked for, with the fixed strings
        // AdsManager and LEADERBOARD_BANNER_CLICK, and name as the last argument.
        Utils.logEvent(analytics, "AdsManager", "LEADERBOARD_BANNER_CLICK", name);
    }
}
