package app.quotes.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnonia.torvevio.R;

import recycler.ItemHolder;

/**
 * Holder for an action icon; a tap reports its position through the adapter's items field, which
 * holds the listener.
 */
public final class ActionHolder extends ItemHolder implements View.OnClickListener {
    public final CardAdapter adapter;
    public final AppCompatImageView iconView;

    public ActionHolder(CardAdapter cardAdapter, View view) {
        this.adapter = cardAdapter;
        super(view);
        this.iconView = (AppCompatImageView) view.findViewById(R.id.icon);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        CardAdapter cardAdapter = this.adapter;
        if (cardAdapter.items != null) {
            cardAdapter.items.onTagClick(view, getAdapterPosition(), "");
        }
    }
}
