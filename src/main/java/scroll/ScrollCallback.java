package scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.activities.PictureQuotesListActivity;

/**
 * Scroll listener of the picture quote list (kind 2). The list needs nothing on scroll.
 */
public final class ScrollCallback extends RecyclerView.OnScrollListener {
    public final int kind;
    public final PictureQuotesListActivity activity;

    /**
     * No callback is overridden, so scrolling does only what the default OnScrollListener does.
     */
    public ScrollCallback(int kind, PictureQuotesListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
