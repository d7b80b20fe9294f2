/*
 * Holds a single text row for TextListAdapter and forwards taps on the text to the adapter's
 * itemListener with the row's position.
 */
package app.quotes.ui;

import android.view.View;
import android.widget.TextView;

import com.galnonia.torvevio.R;

import androidx.recyclerview.widget.RecyclerView;

public final class TextHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextListAdapter adapter;
    public final TextView textView;

    public TextHolder(TextListAdapter textListAdapter, View view) {
        super(view);
        this.adapter = textListAdapter;
        this.textView = view.findViewById(R.id.list_item_text);
        // Only the text view listens, not the item view.
        this.textView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        TextListAdapter textListAdapter = this.adapter;
        if (textListAdapter.itemListener != null) {
            textListAdapter.itemListener.onTagClick(view, getAdapterPosition(), "");
        }
    }
}
