// Stands in for a library internal merged into the app (androidx.collection SimpleArrayMap); reached by no job.
package collection;

public class IndexedMap extends androidx.collection.SimpleArrayMap<Object, Object> {
}
