// Stands in for a library internal merged into the app (a Google UMP (consent) provider); reached by no job.
package consent;

public final class CachedProvider {
    public static ValueProvider of(Object provider) {
        return null;
    }
}
