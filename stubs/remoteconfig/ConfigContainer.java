// Stands in for a library internal merged into the app (Remote Config ConfigContainer); reached by no job.
package remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigContainer {
    public JSONArray rollouts;
    public long fetchTimeMillis;
    public JSONObject configs;
}
