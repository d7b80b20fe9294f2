/*
 * Prepares one ad row by finding the NativeAdView in the inflated layout and registering the media
 * view and each asset view on it. This happens once, when the holder is created.
 * ArticleListAdapter's bind then reaches these views through the NativeAdView getters, which
 * return null for any asset not registered here.
 */
package app.quotes.ui;

import android.view.View;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.R;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public final NativeAdView adView;

    public NativeAdViewHolder(View view) {
        super(view);

        adView = view.findViewById(R.id.adView);

        adView.setMediaView((MediaView) adView.findViewById(R.id.adMediaView));

        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.adHeadline));
        adView.setBodyView(adView.findViewById(R.id.adBodyTxt));
        adView.setCallToActionView(adView.findViewById(R.id.adCallActionBttn));
        adView.setIconView(adView.findViewById(R.id.adAppIconImgVw));
        adView.setPriceView(adView.findViewById(R.id.adPriceTxt));
        adView.setStarRatingView(adView.findViewById(R.id.adRatingBar));
        adView.setStoreView(adView.findViewById(R.id.adStoreTxt));
        adView.setAdvertiserView(adView.findViewById(R.id.adAdvertiserTxt));
    }
}
