/*
 * Binds a list of Article objects to rows inflated from item_quote_image, and each holder
 * registers itself as its row's click handler. On each bind the title is set, the content is
 * converted from HTML with Utils.fromHtml and flattened to plain text, and the image URL from
 * Utils.getImageUrl is loaded with Glide. The clickListener field is read only when a tap happens,
 * so it may be set at any time after construction.
 */
package app.quotes.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.Article;

import app.quotes.Utils;

import java.util.ArrayList;

/**
 * Related articles under an article: title, plain-text content and image per row. A tap goes to
 * clickListener with the row's Article.
 */
public final class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleHolder> {
    public final Activity activity;
    /**
     * The caller's list is kept by reference and read live by getItemCount and binding, so any
     * change to it needs a notify call on this adapter before it shows.
     */
    public final ArrayList items;
    public ItemClickListener clickListener;

    public ArticleAdapter(Activity activity, ArrayList items, boolean related) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final ArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote_image, parent, false));
    }

    @Override
    public final void onBindViewHolder(ArticleHolder holder, int position) {
        // Every element is cast to Article, so the list must hold only Article objects or binding
        // throws ClassCastException.
        Article article = (Article) items.get(position);
        holder.titleView.setText(article.getTitle());
        holder.contentView.setText(Utils.fromHtml(article.getContent()).toString());
        // Glide is tied to the activity's lifecycle, and loading into the same ImageView replaces
        // a recycled row's earlier request; the placeholder shows until the image arrives.
        Glide.with(activity).load(Utils.getImageUrl(article.getImgPath()))
                .placeholder(R.drawable.placeholder_home_article).into(holder.imageView);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Releases what the rows hold. The rows hold no native ads, so there is nothing to release.
     */
    public final void destroyNativeAds() {
    }

    public final class ArticleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleView;
        public final TextView contentView;
        public final AppCompatImageView imageView;

        public ArticleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleTxt);
            contentView = itemView.findViewById(R.id.contentTxt);
            imageView = itemView.findViewById(R.id.imageImgVw);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The position is read at tap time, not at bind time, so the item passed matches the
            // row's current place after inserts or moves.
            if (clickListener != null) {
                clickListener.onItemClick(view, getAdapterPosition(), items.get(getAdapterPosition()));
            }
        }
    }
}
