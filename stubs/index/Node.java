// Stands in for a library internal merged into the app (firebase-database Node); reached by no job.
package index;

public interface Node {
    ChildKey getPredecessorChildKey(ChildKey key);
}
