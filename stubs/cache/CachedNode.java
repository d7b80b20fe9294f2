// Stands in for a library internal merged into the app (firebase-database CacheNode); reached by no job.
package cache;

public class CachedNode {
    public snapshot.OrderedNode indexedNode;

    public boolean isCompleteForChild(snapshot.NodeKey key) {
        return false;
    }
}
