/*
 * Holds the image view of one slide in QuoteSlideAdapter and relays taps on the whole slide to the
 * adapter's listener.
 */
package app.quotes.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnonia.torvevio.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final QuoteSlideAdapter adapter;
    public final AppCompatImageView imageView;

    public ImageHolder(QuoteSlideAdapter quoteSlideAdapter, View view) {
        super(view);
        this.adapter = quoteSlideAdapter;
        this.imageView = view.findViewById(R.id.quote_image);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        QuoteSlideAdapter quoteSlideAdapter = this.adapter;
        // Unlike the other holders, this one takes the third argument from the adapter's items
        // field instead of passing an empty string.
        if (quoteSlideAdapter.listener != null) {
            ((OnTagClickListener) quoteSlideAdapter.listener).onTagClick(view, getAdapterPosition(), (String) quoteSlideAdapter.items);
        }
    }
}
