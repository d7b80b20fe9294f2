// Stands in for a library internal merged into the app (firebase-database NamedNode); reached by no job.
package snapshot;

public class KeyedNode {
    public NodeKey name;
    public TreeNode node;

    /**
     * Stores nothing, so both fields stay null.
     */
    public KeyedNode(NodeKey name, TreeNode node) {
    }
}
