// Stand-in for AdMob (Google Mobile Ads SDK), which is not served.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;

/**
 * Every text getter returns "Ad", and star rating and icon drawable are null, whereas real ads
 * carry advertiser-supplied assets.
 */
public class NativeAd {
    private final MediaContent mediaContent = new MediaContent();
    private final Image icon = new Image();

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "Ad";
    }

    public String getCallToAction() {
        return "Ad";
    }

    public String getPrice() {
        return "Ad";
    }

    public String getStore() {
        return "Ad";
    }

    public String getAdvertiser() {
        return "Ad";
    }

    public Double getStarRating() {
        return null;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static class Image {

        public Drawable getDrawable() {
            return null;
        }
    }
}
