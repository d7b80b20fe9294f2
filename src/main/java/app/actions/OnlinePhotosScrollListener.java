/*
 * Infinite-scroll trigger for the online photos grid. On each downward scroll it stores the
 * visible and total item counts on the activity. Once the last item comes into view, it asks
 * fetchPhotos for the next page of the current query.
 */
package app.actions;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quotes.Utils;

import com.galnonia.torvevio.activities.OnlinePhotosListActivity;

public final class OnlinePhotosScrollListener extends RecyclerView.OnScrollListener {

    public final OnlinePhotosListActivity activity;
    public final GridLayoutManager layoutManager;

    public OnlinePhotosScrollListener(OnlinePhotosListActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls (dy > 0) are checked, so scrolling up never loads more.
        if (dy > 0) {

            activity.visibleItemCount = layoutManager.getChildCount();
            activity.totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // Example: 6 visible children starting at position 14 reach 20, which meets a total of
            // 20, so a load starts. isLoading then stays true until the activity clears it, which
            // blocks repeat requests.
            if (!activity.isLoading && !activity.isLastPage && (activity.visibleItemCount + firstVisibleItem) >= activity.totalItemCount) {
                activity.isLoading = true;
                if (activity.currentPage < activity.totalPages) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.currentPage++;
                    activity.fetchPhotos(activity.currentQuery);
                    Utils.logEvent(activity.analytics, activity.logTag, "ONLINE_PHOTO", "SCROLL");
                }
            }
        }
    }

}
