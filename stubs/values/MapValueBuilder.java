// Stands in for a library internal merged into the app (Firestore proto MapValue.Builder); reached by no job.
package values;

public class MapValueBuilder {
    public void putField(Value value, String key) {
    }
}
