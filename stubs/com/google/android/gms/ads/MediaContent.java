// Stand-in for AdMob (Google Mobile Ads SDK), which is not served.
package com.google.android.gms.ads;

public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }

    /**
     * Fixed false; the real one reports whether the ad has video.
     */
    public boolean hasVideoContent() {
        return false;
    }
}
