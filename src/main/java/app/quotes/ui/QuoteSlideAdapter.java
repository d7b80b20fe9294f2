/*
 * Supplies pages in one of two modes fixed by the constructor. Mode 0 shows quote text over a
 * random background and posts a repeat task to the pager when the last quote is bound. Mode 1
 * loads quote images by URL with Glide. The untyped fields change meaning by mode, so each method
 * switches on mode before casting them.
 */
package app.quotes.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.models.Quote;
import com.galnonia.torvevio.models.QuoteImage;

import app.actions.ReloadRequestListener;
import core.RepeatSlidesTask;
import app.quotes.BackgroundUtils;
import app.quotes.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class QuoteSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mode 0: the ViewPager2 that receives the repeat task. Mode 1: the list of QuoteImage items,
     * whose size is the item count.
     */
    public final Object pager;
    /**
     * SlideListener handed to each QuoteHolder in mode 0; it stays null in mode 1.
     */
    public Object listener;
    /**
     * Mode 0: the RepeatSlidesTask posted to the pager. Mode 1: the FirebaseAnalytics instance.
     */
    public final Object scrollTask;
    public final int mode;

    public final Context context;
    /**
     * Mode 0: the list of Quote items. Mode 1: the description string.
     */
    public final Serializable items;

    // MODE 0 CONSTRUCTOR
    public QuoteSlideAdapter(Context context, ArrayList<Quote> tips, ViewPager2 pager, SlideListener slideListener) {
        mode = 0;
        scrollTask = new RepeatSlidesTask(20, this);
        this.context = context;
        this.items = tips;
        this.pager = pager;
        this.listener = slideListener;
    }

    // MODE 1 CONSTRUCTOR
    public QuoteSlideAdapter(FirebaseAnalytics firebaseAnalytics, MainActivity mainActivity, ArrayList<QuoteImage> arr_list_quote_images, String description) {
        mode = 1;
        this.pager = arr_list_quote_images;
        this.context = mainActivity;
        this.items = description;
        this.scrollTask = firebaseAnalytics;
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0 : return ((ArrayList)items).size();
            default : return ((List)pager).size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0 :
                QuoteHolder quoteHolder = (QuoteHolder) holder;
                Quote slide = ((ArrayList<Quote>)items).get(position);

                // A null slide or an empty description shows no text, so a recycled holder's old
                // text does not stay.
                quoteHolder.titleView.setText("");
                if (slide != null) {
                    String description = slide.getDescription();
                    if (description != null && !description.isEmpty()) {
                        quoteHolder.titleView.setText(Html.fromHtml(description));
                    }
                }

                // Reads the context through the holder's adapter, which is this adapter, and skips
                // the background when the context is null.
                if (quoteHolder.adapter.context != null) {
                    BackgroundUtils.setRandomBackground(quoteHolder.adapter.context, quoteHolder.iconView, -1, BackgroundUtils.dbReady);
                }

                // With 5 quotes this fires when position 4 is bound, and again each time that page
                // is rebound; post defers the task until the pager's message queue reaches it,
                // after the current bind.
                if (position == ((ArrayList<Quote>)items).size() - 1) {
                    ((ViewPager2) this.pager).post((Runnable) this.scrollTask);
                }
                break;

            default :
                // getP gives the image path, which Utils.getImageUrl turns into the URL that is
                // loaded.
                String url = Utils.getImageUrl(((List<QuoteImage>)pager).get(position).getP());

                // Waits up to 15000 ms, shows one resource while loading and another on failure,
                // caches on disk, cross-fades the image in and reports results to a listener that
                // receives this adapter.
                Glide.with(this.context).load(url)
                        .timeout(15000)
                        .error(2131231031)
                        .placeholder(2131231032)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(new ReloadRequestListener(1, this))
                        .into(((ImageHolder) holder).imageView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0 : return new QuoteHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide_quote_2, parent, false), (SlideListener) listener);

            default :
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide_quote, parent, false);
                return new ImageHolder(this, itemView);
        }
    }
}
