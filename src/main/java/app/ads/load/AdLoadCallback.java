package app.ads.load;

import N0.f_2;

/**
 * Base type for ad-load callbacks; AdLoadListener extends it and overrides the failure and success
 * handlers.
 */
public abstract class AdLoadCallback extends f_2 {}
