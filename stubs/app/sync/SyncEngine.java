// Stands in for a library internal merged into the app (firebase-database SyncTree); reached by no job.
package app.sync;

import java.util.List;

public class SyncEngine {
    public Persistence persistence;

    public List applyServerOverwrite(NodePath path, snapshot.TreeNode node) {
        return null;
    }

    public QueryTag tagForQuery(cache.QueryDescriptor query) {
        return null;
    }

    public interface Persistence {
        Object runInTransaction(java.util.concurrent.Callable callable);
    }
}
