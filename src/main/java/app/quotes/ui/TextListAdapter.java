package app.quotes.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List of plain text rows (TextHolder); a tap goes to the item listener. No screen builds it.
 */
public abstract class TextListAdapter extends RecyclerView.Adapter<TextHolder> {
    /**
     * Stays null until a user of the adapter assigns it.
     */
    public OnTagClickListener itemListener;
}
