/*
 * Holds an icon-and-title row for ExpandableListAdapter. A tap reports the row's position and
 * makes that row the adapter's selected one.
 */
package app.quotes.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnonia.torvevio.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ExpandableHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ExpandableListAdapter adapter;
    public final AppCompatImageView iconView;
    public final TextView titleView;

    public ExpandableHolder(ExpandableListAdapter expandableListAdapter, View view) {
        super(view);
        this.adapter = expandableListAdapter;
        this.titleView = view.findViewById(R.id.textView1);
        this.iconView = view.findViewById(R.id.keypointIcon);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        ExpandableListAdapter expandableListAdapter = this.adapter;
        OnTagClickListener onTagClickListener = expandableListAdapter.itemListener;
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, getAdapterPosition(), "");
            // Selection is recorded only when a listener is set. The callback gets
            // getAdapterPosition and the selection gets getLayoutPosition; the two differ only
            // while adapter changes are still waiting for layout.
            expandableListAdapter.selectedPosition = getLayoutPosition();
            // A full refresh rebinds every row, so each one can redraw against the new
            // selectedPosition.
            expandableListAdapter.notifyDataSetChanged();
        }
    }
}
