// Stands in for a library internal merged into the app (firebase-database ImmutableTree); reached by no job.
package util;

public class PathTree {
    public Object value;
    public Object children;

    /**
     * Always false, unlike ImmutableTree, which is empty with no value or children.
     */
    public boolean isEmpty() {
        return false;
    }
}
