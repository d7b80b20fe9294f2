// Stands in for a library internal merged into the app (Glide FactoryPools); reached by no job.
package poolfactory;

public final class FactoryPools {
    public static resets.Resetter DEFAULT_RESETTER;
}
