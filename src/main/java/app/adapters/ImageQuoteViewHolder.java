package app.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.R;

/**
 * Row of the picture quote list: a tap on the picture opens it, the download icon saves it.
 */
public final class ImageQuoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageQuotesAdapter adapter;
    public final AppCompatImageView imageView;
    public final AppCompatImageView downloadView;
    /** The reload control ImageLoadCallback shows after a failed load; the row layout has none yet. */
    public View reloadView;

    public ImageQuoteViewHolder(ImageQuotesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.imageView = view.findViewById(R.id.image_quote);
        this.downloadView = view.findViewById(R.id.image_quote_download);
        // Both views share this listener, and onClick tells them apart by identity.
        this.imageView.setOnClickListener(this);
        this.downloadView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // With no callback set, taps do nothing.
        if (adapter.itemCallback != null) {
            if (view == downloadView) {
                adapter.itemCallback.downloadQuote(getAdapterPosition());
            } else {
                // Any view other than downloadView opens the quote.
                adapter.itemCallback.openQuote(getAdapterPosition());
            }
        }
    }
}
