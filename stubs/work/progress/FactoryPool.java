// Stands in for a library internal merged into the app (Glide FactoryPools.FactoryPool); reached by no job.
package work.progress;

public class FactoryPool {
    public FactoryPool(pools.BoundedPool pool, support.TaggedCallback factory, resets.Resetter resetter, int kind) {
    }
}
