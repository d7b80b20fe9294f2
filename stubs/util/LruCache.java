// Stands in for a library internal merged into the app (Glide LruCache); reached by no job.
package util;

public class LruCache {
    public LruCache(long size) {
    }

    /**
     * Keeps nothing, so get always gives null, unlike Glide's LruCache.
     */
    public Object get(Object key) {
        return null;
    }

    public Object put(Object key, Object value) {
        return null;
    }
}
