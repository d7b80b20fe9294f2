// Stands in for a library internal merged into the app (firebase-database ImmutableTree.TreeVisitor); reached by no job.
package util;

public interface TreeVisitor {
    Object applyFilter(app.sync.NodePath path, Object value, Object accumulator);
}
