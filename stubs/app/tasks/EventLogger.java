// Stands in for a library internal merged into the app (gms measurement event logger); reached by no job.
package app.tasks;

import android.os.Bundle;

public class EventLogger {
    public void logEvent(String origin, String name, Bundle params, boolean a, boolean b, long timestamp) {
    }

    public static Object wrap(String value) {
        return null;
    }
}
