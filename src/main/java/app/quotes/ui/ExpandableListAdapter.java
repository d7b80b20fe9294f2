package app.quotes.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List of expandable rows (ExpandableHolder) with one selected row. No screen builds it.
 */
public abstract class ExpandableListAdapter extends RecyclerView.Adapter<ExpandableHolder> {
    public OnTagClickListener itemListener;
    /**
     * Starts at 0, so the first row counts as selected until this is set.
     */
    public int selectedPosition;
}
