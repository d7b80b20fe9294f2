// Stands in for a library internal merged into the app (Glide HttpGlideUrlLoader); reached by no job.
package urlloader;

import cache.LoaderCache;
import modelloaders.DataLoader;

public class UrlLoader implements DataLoader {
    public UrlLoader(LoaderCache cache) {
    }
}
