/*
 * Routes the two dashboard see-all taps and the banner's not-now tap, chosen by the action id
 * given at construction. Ids 0 and 1 open the picture quotes list under the Quote Wallpapers
 * category, filtered by the activity's first or second picture tag; any other id hides the shared
 * banner card.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.PictureQuotesListActivity;
import app.quotes.Utils;

public final class DashboardClickListener implements View.OnClickListener {
    public final int actionId;
    public final MainActivity activity;

    public DashboardClickListener(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the default branch calls clickFeedback; the two see-all branches open their screen
        // without it.
        switch (this.actionId) {
            case 0: {
                boolean showRateAppPrompt = MainActivity.showRateAppPrompt;
                this.activity.getClass();
                Intent intent = new Intent(this.activity, PictureQuotesListActivity.class);
                intent.putExtra("MAIN_CATEGORY_NAME", "Quote Wallpapers");
                // The tag is read from the activity at tap time, not when the listener is built,
                // so a tag assigned later is still used.
                intent.putExtra("SELECTED_TAG", this.activity.firstPictureTag);
                this.activity.startActivity(intent);
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "DASHBOARD", "PIC_SEE_ALL1");
                break;
            }
            case 1: {
                boolean showRateAppPrompt = MainActivity.showRateAppPrompt;
                this.activity.getClass();
                Intent intent = new Intent(this.activity, PictureQuotesListActivity.class);
                intent.putExtra("MAIN_CATEGORY_NAME", "Quote Wallpapers");
                intent.putExtra("SELECTED_TAG", this.activity.secondPictureTag);
                this.activity.startActivity(intent);
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "DASHBOARD", "PIC_SEE_ALL2");
                break;
            }
            default: {
                boolean showRateAppPrompt = MainActivity.showRateAppPrompt;
                this.activity.getClass();
                Utils.clickFeedback(this.activity);
                // Only the view is hidden and nothing is written to preferences, so no record of
                // the not-now choice is kept here.
                MainActivity.bannerCard.setVisibility(View.GONE);
                Utils.logEvent(this.activity.analytics, this.activity.screenName, "RATING_TAP", "DASH_NOT_NOW");
                break;
            }
        }
    }
}
