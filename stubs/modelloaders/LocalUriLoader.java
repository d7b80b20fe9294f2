// Stands in for a library internal merged into the app (Glide UriLoader); reached by no job.
package modelloaders;

public class LocalUriLoader implements DataLoader {
    public LocalUriLoader(UriFetcherFactory factory) {
    }
}
