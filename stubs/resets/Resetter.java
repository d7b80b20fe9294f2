// Stands in for a library internal merged into the app (Glide FactoryPools.Resetter); reached by no job.
package resets;

public interface Resetter {
}
