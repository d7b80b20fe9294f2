// Stands in for a library internal merged into the app (androidx.core Pools.SynchronizedPool); reached by no job.
package pools;

public class BoundedPool {
    public BoundedPool(int maxSize) {
    }
}
