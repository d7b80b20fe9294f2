// Stands in for a library internal merged into the app (play-services-ads internal services); reached by no job.
package ads;

public class AdServices {
    public static AdServices INSTANCE;
    public adutil.AdUtils utils;
}
