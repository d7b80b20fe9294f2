// Stands in for a library internal merged into the app (firebase-database Path); reached by no job.
package app.sync;

public class NodePath {
    public NodePath() {
    }

    public NodePath(snapshot.NodeKey key) {
    }

    public NodePath append(NodePath path) {
        return null;
    }

    public NodePath child(snapshot.NodeKey key) {
        return null;
    }
}
