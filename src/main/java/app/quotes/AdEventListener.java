/*
 * Video lifecycle callbacks for native ad media; video end is ignored.
 */
package app.quotes;

import com.google.android.gms.ads.VideoController;

public final class AdEventListener extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
    }
}
