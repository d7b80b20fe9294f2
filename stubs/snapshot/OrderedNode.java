// Stands in for a library internal merged into the app (firebase-database IndexedNode); reached by no job.
package snapshot;

public class OrderedNode {
    public TreeNode node;

    /**
     * Stores nothing, so node stays null.
     */
    public OrderedNode(TreeNode node, NodeOrdering ordering) {
    }
}
