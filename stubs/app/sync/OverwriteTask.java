// Stands in for a library internal merged into the app (firebase-database SyncTree overwrite callable); reached by no job.
package app.sync;

public class OverwriteTask implements java.util.concurrent.Callable {
    public OverwriteTask(SyncEngine engine, QueryTag tag, NodePath path, snapshot.TreeNode node, int kind) {
    }

    @Override
    public Object call() {
        return null;
    }
}
