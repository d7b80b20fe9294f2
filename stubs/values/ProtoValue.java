// Stands in for a library internal merged into the app (Firestore proto Value); reached by no job.
package values;

import java.util.Map;

/**
 * Every getter ignores state and returns zero, false or null, whereas protobuf's generated getters
 * return the stored value or a default instance, never null.
 */
public class ProtoValue {
    public boolean getBooleanValue() {
        return false;
    }

    public int getValueTypeCase() {
        return 0;
    }

    public long getIntegerValue() {
        return 0L;
    }

    public double getDoubleValue() {
        return 0d;
    }

    public com.google.protobuf.B0_2 getTimestampValue() {
        return null;
    }

    public String getStringValue() {
        return null;
    }

    public com.google.protobuf.m_2 getBytesValue() {
        return null;
    }

    public String getReferenceValue() {
        return null;
    }

    public geo.LatLng getGeoPointValue() {
        return null;
    }

    public ArrayValue getArrayValue() {
        return null;
    }

    public Fields getMapValue() {
        return null;
    }

    public interface Fields {
        Map<String, ProtoValue> getFields();
    }
}
