// Stands in for a library internal merged into the app (firebase-database Node); reached by no job.
package snapshot;

import app.sync.NodePath;

public interface TreeNode {
    boolean isEmpty();

    boolean isLeafNode();

    TreeNode updateImmediateChild(NodeKey key, TreeNode child);

    TreeNode getChild(NodePath path);

    TreeNode getImmediateChild(NodeKey key);
}
