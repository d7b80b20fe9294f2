/*
 * Holds the title, content and image views of one article row and turns a tap on the row into a
 * call to the adapter's item click listener. The call carries the row's view, its current position
 * and the item at that position in the adapter's list, and taps on NativeAd items are dropped.
 */
package app.quotes.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.R;
import com.google.android.gms.ads.nativead.NativeAd;

public final class ArticleItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ArticleListAdapter adapter;

    public final TextView titleView;
    public final TextView contentView;
    public final AppCompatImageView imageView;

    public ArticleItemHolder(ArticleListAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        this.titleView = itemView.findViewById(R.id.titleTxt);
        this.contentView = itemView.findViewById(R.id.contentTxt);
        this.imageView = itemView.findViewById(R.id.imageImgVw);

        // The holder itself is the click listener, so every tap on the row goes through onClick
        // below.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.itemClickListener != null) {
            // The position is read again when the tap happens.
            Object item = this.adapter.items.get(getBindingAdapterPosition());
            if (item != null && item instanceof NativeAd) return;
            this.adapter.itemClickListener.onItemClick(view, getBindingAdapterPosition(), item);
        }
    }
}
