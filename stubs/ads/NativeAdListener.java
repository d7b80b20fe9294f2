// Stands in for a library internal merged into the app (AdMob native-ad-loaded listener); reached by no job.
package ads;

import com.google.android.gms.internal.ads.ab;

public interface NativeAdListener {
    void onAdLoaded(ab ad);
}
