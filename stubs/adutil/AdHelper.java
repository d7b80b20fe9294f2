// Stands in for a library internal merged into the app (play-services-ads internal helper); reached by no job.
package adutil;

public class AdHelper {
}
