// Stands in for a library internal merged into the app (firebase-encoders-json JsonDataEncoderBuilder); reached by no job.
package json;

import java.util.Map;

public class EncoderConfig {
    public Map objectEncoders;
    public Map valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
