// Stands in for a library internal merged into the app (Firestore proto Value.Builder); reached by no job.
package values;

import com.google.protobuf.D_2;

public class ValueBuilder extends D_2 {
    /**
     * Setters store nothing, unlike a protobuf builder.
     */
    public void setMapValue(MapValue mapValue) {
    }

    public void setMapValueFrom(MapValueBuilder builder) {
    }

    public void setArrayValue(ArrayValueBuilder builder) {
    }

    public void setDoubleValue(double value) {
    }
}
