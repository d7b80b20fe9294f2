package listeners;

import android.view.View;

import app.background.TaskRunnable;
import app.quotes.ui.OnTagClickListener;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.OnlinePhotosListActivity;

import java.util.concurrent.Executors;

/**
 * Photo tap of the online photos grid (kind 4): the photo is picked, fetched off the main thread,
 * and its URL then goes back to the caller.
 */
public final class PhotoItemClickListener implements OnTagClickListener {
    public final int kind;
    public final OnlinePhotosListActivity activity;

    public PhotoItemClickListener(int kind, OnlinePhotosListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onTagClick(View view, int position, String tag) {
        activity.selectedPosition = position;
        activity.loadingDialog.show();
        // Each tap creates a new single-thread executor. The URL is read from
        // MainActivity.cachedItems, so position must index that shared list.
        Executors.newSingleThreadExecutor().execute(new TaskRunnable(activity, 11, MainActivity.cachedItems.get(position).getUrl()));
    }
}
