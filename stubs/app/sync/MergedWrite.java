// Stands in for a library internal merged into the app (firebase-database CompoundWrite); reached by no job.
package app.sync;

import snapshot.TreeNode;

public class MergedWrite {
    public util.PathTree writeTree;

    public MergedWrite addWrite(NodePath path, TreeNode node) {
        return null;
    }

    public MergedWrite childWrite(NodePath path) {
        return null;
    }

    public TreeNode apply(TreeNode node) {
        return null;
    }

    public TreeNode getCompleteNode(NodePath path) {
        return null;
    }
}
