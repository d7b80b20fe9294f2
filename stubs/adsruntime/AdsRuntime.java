// Stands in for a library internal merged into the app (play-services-ads runtime); reached by no job.
package adsruntime;

public class AdsRuntime {
    public static AdsRuntime instance;
    public adsutil.SharedHelper helper;
}
