// Stands in for a library internal merged into the app (firebase-database EmptyNode); reached by no job.
package snapshot;

public abstract class EmptyTreeNode implements TreeNode {
    public static EmptyTreeNode EMPTY;
}
