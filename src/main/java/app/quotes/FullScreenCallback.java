package app.quotes;

/**
 * Every event except t clears fullScreenShowing; t sets it. r, s and t drop the cached ad so the
 * same one is not shown again. q keeps it.
 */
public final class FullScreenCallback extends J3.b_2 {
    @Override
    public final void q() {
        AppState.fullScreenShowing = false;
    }

    @Override
    public final void r() {
        AppState.interstitialAd = null;
        AppState.fullScreenShowing = false;
    }

    @Override
    public final void s() {
        AppState.interstitialAd = null;
        AppState.fullScreenShowing = false;
    }

    @Override
    public final void t() {
        AppState.interstitialAd = null;
        AppState.fullScreenShowing = true;
    }
}
