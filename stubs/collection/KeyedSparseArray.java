// Stands in for a library internal merged into the app (androidx.collection LongSparseArray); reached by no job.
package collection;

public class KeyedSparseArray {
    public static Object DELETED;
    public Object[] values;
    public boolean garbage;

    public void clear() {
    }

    /**
     * Always 0 here; LongSparseArray gives its entry count.
     */
    public int size() {
        return 0;
    }

    public Object valueAt(int index) {
        return null;
    }
}
