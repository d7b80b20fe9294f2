/*
 * Holds a story row for MixedListAdapter's story mode: title, description, rating text and
 * thumbnail. A tap on the whole row and a tap on its watch button both reach the adapter's
 * itemListener with the same position. Only the view argument tells the two apart.
 */
package app.quotes.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galnonia.torvevio.R;

public final class StoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MixedListAdapter adapter;
    public final TextView descriptionView;
    public final TextView ratingView;
    public final AppCompatImageView thumbnailView;
    public final TextView titleView;

    public StoryHolder(MixedListAdapter mixedListAdapter, View view) {
        super(view);
        this.adapter = mixedListAdapter;
        this.titleView = view.findViewById(R.id.story_name);
        this.descriptionView = view.findViewById(R.id.story_description);
        this.thumbnailView = view.findViewById(R.id.story_photo);
        this.ratingView = view.findViewById(R.id.posted_by);
        MaterialButton materialButton = view.findViewById(R.id.watch_video);
        // The button consumes its own clicks, so a tap on it reports once, with the button as the
        // view.
        materialButton.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        OnTagClickListener onTagClickListener = this.adapter.itemListener;
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, getAdapterPosition(), "");
        }
    }
}
