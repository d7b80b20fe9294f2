package recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes.ui.AlarmAdapter;

/**
 * Scroll listener of the reminder list: once the user scrolls, rows no longer play their entry
 * animation.
 */
public final class AlarmListScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public AlarmListScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ((AlarmAdapter) target).animate = false;
        super.onScrollStateChanged(recyclerView, newState);
    }
}
