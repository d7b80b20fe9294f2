/*
 * Holds one video row for VideoAdapter: title, upload age, duration, thumbnail and a more button.
 * Taps on the thumbnail and on the title area reach the adapter's itemListener with the row's
 * position. The item view itself does not listen.
 */
package app.quotes.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.R;

public final class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final TextView durationView;
    public final TextView moreButton;
    public final AppCompatImageView thumbnailView;
    public final TextView timeAgoView;
    public final TextView titleView;

    public VideoHolder(VideoAdapter videoAdapter, View view) {
        super(view);
        this.adapter = videoAdapter;
        this.titleView = view.findViewById(R.id.video_title);
        this.timeAgoView = view.findViewById(R.id.video_ago);
        this.moreButton = view.findViewById(R.id.video_more);
        this.durationView = view.findViewById(R.id.video_duration);
        this.thumbnailView = view.findViewById(R.id.video_thumbnail);
        View titleArea = view.findViewById(R.id.video_title_and_description);
        this.thumbnailView.setOnClickListener(this);
        titleArea.setOnClickListener(this);
        // This listener lasts only until the first bind, when VideoAdapter replaces it with an
        // ActionClickListener.
        this.moreButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        OnTagClickListener onTagClickListener = this.adapter.itemListener;
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, getAdapterPosition(), "");
        }
    }
}
