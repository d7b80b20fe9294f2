/*
 * Click handler for the articles list screen, where the integer mode picks the action. Mode 0
 * plays click feedback and goes back. Any other mode retries loading: it checks the network, hides
 * the activity's no-internet layout if that layout is showing, then calls loadArticles. With no
 * network it shows a snackbar anchored to that same layout instead.
 */
package app.actions;

import android.view.View;

import app.quotes.Utils;
import app.views.ViewUtils;

import com.galnonia.torvevio.activities.ArticlesListActivity;

public final class ArticlesClickListener implements View.OnClickListener {

    public final int mode;
    public final ArticlesListActivity activity;

    public ArticlesClickListener(ArticlesListActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                Utils.clickFeedback(activity.self);
                activity.onBackPressed();
                break;
            default:
                Utils.clickFeedback(activity.self);
                if (Utils.isNetworkAvailable(activity.self)) {
                    // The null check lets a retry run safely before the no-internet layout has
                    // been created.
                    if (activity.noInternetLayout != null) {
                        if (activity.noInternetLayout.getVisibility() == View.VISIBLE) {
                            ViewUtils.hideView(activity.noInternetLayout);
                        }
                    }
                    activity.loadArticles();
                }
                else {
                    Utils.showSnackbar(activity.contentLayout, activity.noInternetLayout, activity.getString(2131951966), -1);
                }
        }
    }

}
