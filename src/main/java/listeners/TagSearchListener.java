package listeners;

import android.view.View;

import app.quotes.ui.OnTagClickListener;

import com.galnonia.torvevio.activities.OnlinePhotosListActivity;

import java.util.List;

/**
 * The app's tag listener of the online photos screen: a tapped tag is searched.
 */
public final class TagSearchListener implements OnTagClickListener {
    public final OnlinePhotosListActivity activity;
    public final List<String> tags;

    public TagSearchListener(OnlinePhotosListActivity activity, List<String> tags) {
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public final void onTagClick(View view, int position, String tag) {
        // The search text is taken from tags by position, not from the tag argument, so tags must
        // be in the order the tags were shown.
        activity.startSearch(tags.get(position));
    }
}
