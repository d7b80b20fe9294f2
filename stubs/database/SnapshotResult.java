// Stands in for a library internal merged into the app (firebase-database DataSnapshot); reached by no job.
package database;

public class SnapshotResult {
    public Data data;

    public SnapshotResult(DbReference reference, snapshot.OrderedNode node) {
    }

    public static class Data {
        public snapshot.TreeNode node;
    }
}
