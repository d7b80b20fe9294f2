/*
 * Holds a category row for MixedListAdapter's mode 0: a thumbnail image and a name button. A tap
 * on either reaches the adapter's itemListener with the row's position.
 */
package app.quotes.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galnonia.torvevio.R;

public final class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MixedListAdapter adapter;
    public final MaterialButton nameButton;
    public final AppCompatImageView thumbnailView;

    public CategoryHolder(MixedListAdapter mixedListAdapter, View view) {
        super(view);
        this.adapter = mixedListAdapter;
        this.thumbnailView = view.findViewById(R.id.tag_photo);
        this.nameButton = view.findViewById(R.id.tag_name);
        // Both children listen, but the item view does not, so a tap on the row outside the image
        // and the button reports nothing.
        this.thumbnailView.setOnClickListener(this);
        this.nameButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at tap time, so a listener set on the adapter after this row was
        // created still gets clicks.
        OnTagClickListener onTagClickListener = this.adapter.itemListener;
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, getAdapterPosition(), "");
        }
    }
}
