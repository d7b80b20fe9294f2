/*
 * Click handler for the picture quotes list. Mode 0 plays click feedback and goes back, and any
 * other mode retries loading. The retry stores the network check in the activity's hasInternet,
 * hides a visible no-internet layout, shows the progress dialog and calls loadByCategory. When
 * offline it shows a snackbar anchored to the no-internet layout.
 */
package app.actions;

import android.view.View;

import app.quotes.Utils;
import app.views.ViewUtils;

import com.galnonia.torvevio.activities.PictureQuotesListActivity;

public final class PictureQuotesClickListener implements View.OnClickListener {

    public final int mode; public final PictureQuotesListActivity activity;
    public PictureQuotesClickListener(PictureQuotesListActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                Utils.clickFeedback(activity.self);
                activity.onBackPressed();
                break;
            default:
                Utils.clickFeedback(activity.self);
                // The result is stored on the activity rather than in a local, so it stays
                // readable there after this click.
                activity.hasInternet = Utils.isNetworkAvailable(activity.self);
                if (activity.hasInternet) {
                    if (activity.noInternetLayout != null && activity.noInternetLayout.getVisibility() == View.VISIBLE) {
                        ViewUtils.hideView(activity.noInternetLayout);
                    }
                    activity.progressDialog.show();
                    activity.loadByCategory();
                } else {
                    Utils.showSnackbar(activity.contentLayout, activity.noInternetLayout, activity.getString(2131951966), -1);
                }
        }
    }

}
