// Stands in for a library internal merged into the app (firebase-database NamedNode); reached by no job.
package index;

public class NamedNode {
    public ChildKey name;

    public NamedNode(ChildKey key, Node node) {
    }
}
