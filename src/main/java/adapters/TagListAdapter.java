/*
 * Shows each string of tags as a MaterialButton from item_search_tag. Taps go to tagClickListener
 * with the holder's position and the tag text at that position. Each holder sets its click handler
 * once when it is created, and binding only changes the button text. The tags list is kept by
 * reference, so changes need a notify call before the next tap reads it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes.ui.OnTagClickListener;

import com.galnonia.torvevio.R;
import com.google.android.material.button.MaterialButton;

import java.util.List;

/**
 * Horizontal row of search tags; a tap reports the tag's position and text.
 */
public final class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.TagHolder> {
    public final Context context;
    public final List<String> tags;
    public final int kind;
    public OnTagClickListener tagClickListener;

    public TagListAdapter(Context context, List<String> tags, int kind) {
        this.context = context;
        this.tags = tags;
        this.kind = kind;
    }

    @Override
    public final TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false));
    }

    @Override
    public final void onBindViewHolder(TagHolder holder, int position) {
        holder.tagButton.setText(tags.get(position));
    }

    @Override
    public final int getItemCount() {
        return tags.size();
    }

    public final class TagHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final MaterialButton tagButton;

        public TagHolder(View view) {
            super(view);
            // The click handler is attached once per holder rather than per bind, because onClick
            // looks up the position and tag only when tapped.
            this.tagButton = (MaterialButton) view.findViewById(R.id.search_tag);
            this.tagButton.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // With no listener set, taps do nothing. The tag text is re-read from tags at tap
            // time, so it matches the list's current contents.
            if (tagClickListener != null) {
                tagClickListener.onTagClick(view, getAdapterPosition(), tags.get(getAdapterPosition()));
            }
        }
    }
}
