// Stands in for a library internal merged into the app (Firestore proto ArrayValue); reached by no job.
package values;

public class ArrayValue {
    /**
     * Gives null and 0, unlike protobuf, whose builders and counts are real.
     */
    public static ArrayValueBuilder newBuilder() {
        return null;
    }

    public static void addValue(ArrayValue arrayValue, Value value) {
    }

    public int getValuesCount() {
        return 0;
    }

    public java.util.List getValuesList() {
        return null;
    }
}
