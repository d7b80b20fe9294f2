package app.quotes;

/**
 * Its only handler does nothing; populateNativeAd attaches it to the video controller.
 */
public final class AdEventListener extends e2.p_2 {
    @Override
    public final void a() {
    }
}
