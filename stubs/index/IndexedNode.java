// Stands in for a library internal merged into the app (firebase-database IndexedNode); reached by no job.
package index;

public class IndexedNode {
    public static collections.SortedNodeSet FALLBACK;
    public Node node;
    public Index index;
    public collections.SortedNodeSet sortedNodes;

    public void ensureIndexed() {
    }
}
