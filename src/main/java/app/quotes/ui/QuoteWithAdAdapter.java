package app.quotes.ui;

import android.app.Activity;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.AdCallback;
import callbacks.NativeAdLoadedListener;
import app.dispatch.MultiDelegate;
import app.quotes.AppState;
import app.quotes.Utils;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.F7;
import com.google.android.gms.internal.ads.W9;
import com.google.android.gms.internal.ads.Za;
import com.google.android.gms.internal.ads.ab;
import com.google.android.gms.internal.ads.xd;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.Article;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o0.h0_2;

/**
 * List adapter that mixes articles with native ads. The view type is 1 for an ad and 0 otherwise.
 */
public final class QuoteWithAdAdapter extends o0.F_2 {
    public final Activity activity;
    public final Activity adContext;
    public ItemClickListener itemClickListener;
    public final ArrayList items = new ArrayList();

    public ArrayList nativeAds;
    public e2.d_2 adLoader;

    public boolean adsEnabled;
    public long adInterval;
    public int adLoadAttempts = 0;

    public QuoteWithAdAdapter(Activity adContext, ArrayList items) {
        // The same activity is used both for building the ad loader and for loading images.
        this.adContext = this.activity = adContext;
        this.adLoadAttempts = 0;
        this.nativeAds = new ArrayList();
        // Ads show only when both the global flag and the native ad flag are on. The flag is read
        // once, at construction.
        this.adsEnabled = AppState.adsEnabled && AppState.nativeAdsEnabled;
        this.adInterval = AppState.nativeAdInterval;
        this.addItems(items);
    }

    @Override
    public final h0_2 g(RecyclerView parent, int viewType) {
        if (viewType != 1) {
            View view = W9.n(parent, R.layout.item_quote_image, parent, false);
            return new QuoteItemHolder(this, view);
        } else {
            View view = W9.n(parent, R.layout.item_big_ad, parent, false);
            return new NativeAdViewHolder(view);
        }
    }

    @Override
    public final void f(h0_2 holder, int position) {
        // The view type comes from the item's class, so it always matches the holder made in g.
        int type = this.c(position);
        Object aObj = this.items.get(position);
        if (type != 1) {
            Article article = (Article)aObj;
            QuoteItemHolder itemHolder = (QuoteItemHolder)holder;
            itemHolder.titleView.setText(article.getTitle());
            String description = Utils.parseHtml(article.getContent()).toString();
            itemHolder.contentView.setText(description);

            String path = Utils.imageUrl(article.getImgPath());
            com.bumptech.glide.b_2.f(adContext).t(path)
                    .i(2131230847)
                    .r(2131230847)
                    .f(k1.q_2.a)
                    .M(itemHolder.imageView);
        } else {
            s2.c_2 nativeAd = (s2.c_2)aObj;
            NativeAdView adView = ((NativeAdViewHolder)holder).adView;

            try {
                ((TextView)adView.getHeadlineView()).setText(nativeAd.e());
                ((TextView)adView.getBodyView()).setText(nativeAd.c());
                ((Button)adView.getCallToActionView()).setText(nativeAd.d());
                // The icon is read from a field of the concrete ad type ab, so the cast fails for
                // any other s2.c_2 implementation.
                Za icon = ((ab)nativeAd).c;
                // Each optional asset is hidden when it is missing. A recycled ad view must not
                // show assets from the previous ad.
                if (icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView)adView.getIconView()).setImageDrawable(icon.b);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.f() == null) {
                    adView.getPriceView().setVisibility(View.GONE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView)adView.getPriceView()).setText(nativeAd.f());
                }

                if (nativeAd.h() == null) {
                    adView.getStoreView().setVisibility(View.GONE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView)adView.getStoreView()).setText(nativeAd.h());
                }

                if (nativeAd.g() == null) {
                    adView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.b() == null) {
                    adView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView)adView.getAdvertiserView()).setText(nativeAd.b());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // setNativeAd is called only after all asset views are filled.
                adView.setNativeAd(nativeAd);
            } catch (Exception e) {
                Utils.logError(e);
            }
        }
    }

    @Override
    public final int c(int position) {
        // Any s2.c_2 in the list is an ad row.
        return this.items.get(position) instanceof s2.c_2 ? 1 : 0;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    /**
     * Appends items in order. No change notification is sent here.
     */
    public final void addItems(List obj) {
        Iterator iterator = obj.iterator();

        while(iterator.hasNext()) {
            Object o = iterator.next();
            this.items.add(o);
        }

        // size counts only this batch. A load needs at least 10 new items, a nonzero interval and
        // fewer than 5 attempts. The shown code never increments adLoadAttempts.
        int size = obj.size();
        if (this.adsEnabled) {
            if (this.adInterval != 0L && size >= 10 && this.adLoadAttempts < 5) {
                try {
                    e2.c_2 builder = new e2.c_2(this.activity, this.activity.getString(R.string.ad_mob_main_id));
                    builder.b(new NativeAdLoadedListener(26, this));
                    builder.c(new AdCallback(3, this));
                    try {
                        // Native ad options are applied inside their own try, so a failure there
                        // is logged and the loader is still built.
                        builder.b.C2(new F7(4, false, -1, false, 1, null, false, 0, 0, false));
                    } catch (RemoteException e) {
                        xd.h("Failed to specify native ad options", e);
                    }

                    this.adLoader = builder.a();
                    MultiDelegate mDelegate = new MultiDelegate(21);
                    this.adLoader.b(new e2.e_2(mDelegate));
                } catch (Exception e) {
                    Utils.logError(e);
                }
            }
        }
    }

    /**
     * Releases every held native ad, then drops the list. After this, nativeAds is null, so
     * callers must check for null.
     */
    public final void destroyNativeAds() {
        try {
            if (this.nativeAds != null) {
                int size = this.nativeAds.size();
                Iterator iterator = this.nativeAds.iterator();

                while(iterator.hasNext()) {
                    s2.c_2 nativeAd = (s2.c_2)iterator.next();
                    // Null entries are skipped.
                    if (nativeAd != null) {
                        nativeAd.a();
                    }
                }

                this.nativeAds = null;
            }
        } catch (Exception e) {
            Utils.logError(e);
        }
    }
}
