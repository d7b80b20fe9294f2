package callbacks;

import com.google.android.gms.ads.nativead.NativeAd;

import app.quotes.ui.ArticleListAdapter;

/**
 * Native ad listener of a list adapter; kind 26 is the articles list (ArticleListAdapter): the
 * loaded ad is kept for release and shown after every adInterval articles that have no ad yet.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final ArticleListAdapter adapter;

    public NativeAdLoadedListener(int kind, ArticleListAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // With no list to hold the ad for later release, it is destroyed at once and never shown.
        if (adapter.nativeAds == null) {
            ad.destroy();
            return;
        }
        adapter.nativeAds.add(ad);
        int articles = 0;
        // The counter holds the items since the last ad. The ad inserted at i + 1 is met on the
        // next pass, which restarts the count. With adInterval 3 and seven articles, the same ad
        // object goes after the third and the sixth, and never after the last item.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i) instanceof NativeAd) {
                articles = 0;
            } else if (++articles == adapter.adInterval && i + 1 < adapter.items.size()
                    && !(adapter.items.get(i + 1) instanceof NativeAd)) {
                adapter.items.add(i + 1, ad);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
