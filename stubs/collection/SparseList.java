// Stands in for a library internal merged into the app (androidx.collection SparseArrayCompat); reached by no job.
package collection;

public class SparseList {
    public int size;
    public Object[] values;
}
