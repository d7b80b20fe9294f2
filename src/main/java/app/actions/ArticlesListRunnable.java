/*
 * Deferred actions for the articles list screen, chosen by mode. Mode 0 starts an adaptive banner
 * load and gives it a DispatchWrapper built from code 21 and this runnable. Mode 1 closes the
 * progress dialog and may show a snackbar about saved articles. Mode 2 and any other mode jump the
 * list back to its first item.
 */
package app.actions;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.quotes.AppState;
import app.quotes.Utils;
import app.torvevio.core.DispatchWrapper;

import com.galnonia.torvevio.activities.ArticlesListActivity;
import com.galnonia.torvevio.activities.MainActivity;

public final class ArticlesListRunnable implements Runnable {

    public final int mode;
    public final ArticlesListActivity activity;

    public ArticlesListRunnable(ArticlesListActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                DispatchWrapper r = new DispatchWrapper(21, this);
                AppState.loadAdaptiveBanner(activity.self, activity.adContainer, activity.adView, r);
                break;
            }

            case 1:
                Utils.dismissDialog(activity.progressDialog);

                // Nothing is shown while isLoading is set. The snackbar also needs a non-empty
                // savedArticleList and an appLaunchCount of at least 2, so the first launch stays
                // silent.
                if (!activity.isLoading) {
                    if (MainActivity.savedArticleList != null && MainActivity.savedArticleList.size() > 0) {
                        if (MainActivity.appLaunchCount > 1)
                            Utils.showSnackbar(activity.contentLayout, activity.recyclerView, activity.getString(2131951770), -1);
                    }
                }
                break;

            case 2:
                // Scroll back to the top of the list
                LinearLayoutManager llm = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
                // This also drops a pending restored state, so it cannot override the jump.
                llm.scrollToPositionWithOffset(0, 0);
                break;

            default:
                LinearLayoutManager llm1 = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
                llm1.scrollToPositionWithOffset(0, 0);
        }

    }

}
