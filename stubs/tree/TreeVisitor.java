// Stands in for a library internal merged into the app (firebase-database ImmutableTree.TreeVisitor); reached by no job.
package tree;

import path.NodePath;

public interface TreeVisitor {
    Object visit(NodePath path, Object value, Object accumulator);
}
