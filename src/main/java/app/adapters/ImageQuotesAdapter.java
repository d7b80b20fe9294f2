/*
 * Loads each QuoteImage's picture with Glide into an ImageQuoteViewHolder built from
 * item_image_quote. The URL comes from Utils.getImageUrl applied to getP(). Taps are handled by
 * the holder, which calls itemCallback with its own position. The adapter only supplies the list,
 * the context for Glide and that callback.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes.Utils;

import com.bumptech.glide.Glide;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.QuoteImage;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import listeners.AdapterCallback;

/**
 * The picture quote list: one picture per row, loaded from the image server.
 */
public final class ImageQuotesAdapter extends RecyclerView.Adapter<ImageQuoteViewHolder> {
    public final Context context;
    public final ArrayList<QuoteImage> items;
    public final FirebaseAnalytics analytics;
    public final String logTag;
    public AdapterCallback itemCallback;

    public ImageQuotesAdapter(Context context, ArrayList<QuoteImage> items, FirebaseAnalytics analytics) {
        this.context = context;
        this.items = items;
        this.analytics = analytics;
        // The simple class name of the given context; for an activity, this is the activity's
        // class name.
        this.logTag = context.getClass().getSimpleName();
    }

    @Override
    public final ImageQuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageQuoteViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_quote, parent, false));
    }

    @Override
    public final void onBindViewHolder(ImageQuoteViewHolder holder, int position) {
        try {
            // Utils.getImageUrl drops a leading slash and prefixes a base URL resolved on each
            // call. With the random server switch on, rows can therefore load from different
            // servers. Glide gives up after 15000 ms. A reused holder gets a new load into the
            // same ImageView.
            Glide.with(context).load(Utils.getImageUrl(items.get(position).getP())).timeout(15000).into(holder.imageView);
        } catch (Exception e) {
            // Any exception while building the request, such as getP() returning null, is logged
            // and the row's image is left as it was.
            Utils.logException(e);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
