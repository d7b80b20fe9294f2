// Stands in for a library internal merged into the app (Glide MultiModelLoaderFactory); reached by no job.
package modelloaders;

public class LoaderRegistry {
    /**
     * Gives null, unlike Glide, which throws when no loader matches.
     */
    public DataLoader build(Class modelClass, Class dataClass) {
        return null;
    }
}
