// Stands in for a library internal merged into the app (Firestore proto MapValue); reached by no job.
package values;

public class MapValue {
    /**
     * Gives null, while protobuf default instances are never null.
     */
    public static MapValue getDefaultInstance() {
        return null;
    }

    public static MapValueBuilder newBuilder() {
        return null;
    }
}
