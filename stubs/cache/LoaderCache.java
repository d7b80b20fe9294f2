// Stands in for a library internal merged into the app (Glide ModelCache); reached by no job.
package cache;

public class LoaderCache {
}
