// Stands in for a library internal merged into the app (Firestore proto Value); reached by no job.
package values;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

import geo.LatLng;

public class Value {
    /**
     * newBuilder gives null and setters store nothing, unlike protobuf.
     */
    public static ValueBuilder newBuilder() {
        return null;
    }

    public static void setTimestampValue(Value value, Timestamp timestamp) {
    }

    public static void setNullValue(Value value) {
    }

    public static void setIntegerValue(Value value, long integer) {
    }

    public static void setBooleanValue(Value value, boolean bool) {
    }

    public static void setStringValue(Value value, String string) {
    }

    public static void setGeoPointValue(Value value, LatLng latLng) {
    }

    public static void setBytesValue(Value value, ByteString bytes) {
    }

    public static void setReferenceValue(Value value, String reference) {
    }
}
