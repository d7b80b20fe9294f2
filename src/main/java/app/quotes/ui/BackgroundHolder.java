/*
 * Holds the icon view of one row in CardAdapter's list and relays taps on the whole row back to
 * that adapter.
 */
package app.quotes.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.R;

/**
 * Holder for a background thumbnail; a tap reports its position through the adapter's itemClickListener.
 */
public final class BackgroundHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CardAdapter adapter;
    public final AppCompatImageView iconView;

    public BackgroundHolder(CardAdapter cardAdapter, View view) {
        super(view);
        this.adapter = cardAdapter;
        this.iconView = view.findViewById(R.id.icon);
        // The whole item view is the tap target, not just the icon.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        CardAdapter cardAdapter = this.adapter;
        if (cardAdapter.itemClickListener != null) {
            // The empty string carries nothing, so only the position identifies the tapped row.
            cardAdapter.itemClickListener.onTagClick(view, getAdapterPosition(), "");
        }
    }
}
