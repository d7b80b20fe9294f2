// Stands in for a library internal merged into the app (Glide FactoryPools.Factory); reached by no job.
package support;

public class TaggedCallback {
    public TaggedCallback(int kind, Object owner) {
    }
}
