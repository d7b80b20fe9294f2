// Stands in for a library internal merged into the app (firebase-database ImmutableSortedSet); reached by no job.
package collections;

public class SortedNodeSet {
    public Backing backing;

    public interface Backing {
        Object lookup(Object key);
    }
}
