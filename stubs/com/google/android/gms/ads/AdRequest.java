// Stand-in for AdMob (Google Mobile Ads SDK), which is not served.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
