// Stands in for a library internal merged into the app (play-services-ads internal utils); reached by no job.
package adutil;

public class AdUtils {
    public static AdHelper defaultHelper;

    public static Object fromUri(android.net.Uri uri) {
        return null;
    }
}
