// Stands in for a library internal merged into the app (Glide ModelLoaderFactory); reached by no job.
package modelloaders;

public interface DataLoaderFactory {
    DataLoader build(LoaderRegistry registry);
}
