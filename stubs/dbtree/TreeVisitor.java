// Stands in for a library internal merged into the app (firebase-database ImmutableTree.TreeVisitor); reached by no job.
package dbtree;

public interface TreeVisitor {
    Object visit(dbcore.NodePath path, Object value, Object accumulator);
}
