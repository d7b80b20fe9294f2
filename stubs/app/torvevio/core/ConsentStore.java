// Stands in for a Google UMP consent SDK internal merged into the app (used in app.torvevio.core); reached by no job.
package app.torvevio.core;

import android.content.SharedPreferences;

public class ConsentStore {
    public final SharedPreferences sharedPreferences;

    public ConsentStore(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
