// Stands in for a library internal merged into the app (firebase-encoders-json JsonValueObjectEncoderContext); reached by no job.
package json;

import android.util.JsonWriter;
import java.io.Writer;
import java.util.Map;

public class JsonEmitter {
    public JsonWriter output;

    public JsonEmitter(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
    }

    public void add(Object value) {
    }

    public void finish() {
    }
}
