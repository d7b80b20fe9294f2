// Stands in for a library internal merged into the app (gms measurement event logger); reached by no job.
package measurement;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String appId, String eventName, Bundle bundle);
}
