// Stands in for a library internal merged into the app (firebase-database ImmutableTree); reached by no job.
package dbtree;

public class ImmutableTree {
    public Object find(dbcore.NodePath path) {
        return null;
    }
}
