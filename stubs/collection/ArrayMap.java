// Stands in for a library internal merged into the app (androidx.collection ArrayMap); reached by no job.
package collection;

public class ArrayMap extends androidx.collection.ArrayMap<Object, Object> {
    public ArrayMap(int capacity) {
        super(capacity);
    }
}
