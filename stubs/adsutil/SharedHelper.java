// Stands in for a library internal merged into the app (play-services-ads shared helper); reached by no job.
package adsutil;

public class SharedHelper {
    public static HelperState shared;

    public static void apply(android.content.Context context, String prefix, String name) {
    }
}
