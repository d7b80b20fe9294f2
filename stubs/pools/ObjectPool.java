// Stands in for a library internal merged into the app (androidx.core Pools.Pool); reached by no job.
package pools;

public interface ObjectPool {
    Object acquire();

    boolean release(Object instance);
}
