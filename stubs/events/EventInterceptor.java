// Stands in for a library internal merged into the app (gms measurement event interceptor); reached by no job.
package events;

import android.os.Bundle;

public interface EventInterceptor {
    void onEvent(String origin, String name, Bundle params);
}
