/*
 * Shows articles and native ads in one RecyclerView, picking each row's layout by whether its item
 * is a NativeAd. Items arrive through addItems, which appends them to the shared items list and,
 * when ads are enabled, may start one native ad request through an AdLoader whose callbacks
 * receive this adapter. Binding fills the article text and a Glide image, or copies each ad asset
 * into the views a NativeAdViewHolder registered. destroyNativeAds releases the ads kept in
 * nativeAds and then drops that list, so later calls do nothing.
 */
package app.quotes.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.AdCallback;
import callbacks.NativeAdLoadedListener;
import app.quotes.AppState;
import app.quotes.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.Article;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final Activity adContext;
    public ItemClickListener itemClickListener;
    /**
     * Raw list shared with ArticleItemHolder, which reads it on tap; it holds both Article and
     * NativeAd objects, and list order is display order.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Ads kept for release by destroyNativeAds; it is set to null once they are destroyed.
     */
    public ArrayList nativeAds;
    public AdLoader adLoader;

    public boolean adsEnabled;
    public long adInterval;
    /**
     * addItems starts no ad request once this count reaches 5.
     */
    public int adLoadAttempts = 0;

    public ArticleListAdapter(Activity adContext, ArrayList items) {
        // Both fields point to the same Activity: activity builds the AdLoader and reads the ad
        // unit string, and adContext is passed to Glide.
        this.adContext = this.activity = adContext;
        this.adLoadAttempts = 0;
        this.nativeAds = new ArrayList();
        this.adsEnabled = AppState.adsAllowed && AppState.nativeArticlesAdsEnabled;
        this.adInterval = AppState.nativeAdInterval;
        // Must run after adsEnabled and adInterval are set, because addItems reads them to decide
        // on an ad request; the starting list can therefore trigger the first request.
        this.addItems(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the ad row; any other type gets the article layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote_image, parent, false);
            return new ArticleItemHolder(this, view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_big_ad, parent, false);
            return new NativeAdViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type comes from the item's class, so it always matches the holder made in onCreateViewHolder.
        int type = this.getItemViewType(position);
        Object item = this.items.get(position);
        if (type != 1) {
            Article article = (Article)item;
            ArticleItemHolder itemHolder = (ArticleItemHolder)holder;
            itemHolder.titleView.setText(article.getTitle());
            String description = Utils.fromHtml(article.getContent()).toString();
            itemHolder.contentView.setText(description);

            String path = Utils.getImageUrl(article.getImgPath());
            // One drawable resource serves both as the placeholder while loading and as the image
            // on failure; ALL keeps both the downloaded and the resized image on disk for later
            // binds.
            Glide.with(adContext).load(path)
                    .placeholder(2131230847)
                    .error(2131230847)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemHolder.imageView);
        } else {
            NativeAd nativeAd = (NativeAd)item;
            NativeAdView adView = ((NativeAdViewHolder)holder).adView;

            // Any failure while filling the ad, such as a view of an unexpected type, is logged
            // and the row stays partly filled instead of ending the bind with an exception.
            try {
                ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
                ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                NativeAd.Image icon = nativeAd.getIcon();
                // Each optional asset is hidden when absent and shown when present, because a
                // recycled holder may still show an asset of the ad it held before.
                if (icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.GONE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView)adView.getPriceView()).setText(nativeAd.getPrice());
                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.GONE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView)adView.getStoreView()).setText(nativeAd.getStore());
                }

                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                adView.setNativeAd(nativeAd);
            } catch (Exception e) {
                Utils.logException(e);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Any NativeAd in the list is an ad row.
        return this.items.get(position) instanceof NativeAd ? 1 : 0;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Appends each element of obj to items in order, without notifying the RecyclerView itself.
     * Then it builds and starts one native ad load, but only if ads are allowed, adInterval is
     * nonzero, this batch alone has at least 10 elements and fewer than 5 attempts are counted. A
     * batch of 9 never requests an ad, and a batch of 10 does. Failures while building or loading
     * are logged and leave items as appended.
     */
    public final void addItems(List obj) {
        Iterator iterator = obj.iterator();

        while(iterator.hasNext()) {
            Object o = iterator.next();
            this.items.add(o);
        }

        int size = obj.size();
        if (this.adsEnabled) {
            if (this.adInterval != 0L && size >= 10 && this.adLoadAttempts < 5) {
                try {
                    AdLoader.Builder builder = new AdLoader.Builder(this.activity, this.activity.getString(R.string.ad_mob_main_id));
                    // The loaded-ad callback and the ad event callback both receive this adapter.
                    builder.forNativeAd(new NativeAdLoadedListener(26, this));
                    builder.withAdListener(new AdCallback(3, this));
                    try {
                        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                    } catch (Exception e) {
                        Utils.logException(e);
                    }

                    this.adLoader = builder.build();
                    this.adLoader.loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {
                    Utils.logException(e);
                }
            }
        }
    }

    /**
     * Calls destroy on each non-null ad in nativeAds and then sets the list to null, so a second
     * call skips the loop; exceptions are logged, not thrown.
     */
    public final void destroyNativeAds() {
        try {
            if (this.nativeAds != null) {
                Iterator iterator = this.nativeAds.iterator();

                while(iterator.hasNext()) {
                    NativeAd nativeAd = (NativeAd)iterator.next();
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                }

                this.nativeAds = null;
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }
}
