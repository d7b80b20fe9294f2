// Stands in for a Google UMP consent SDK internal merged into the app (app.torvevio.core factories); reached by no job.
package app.torvevio.core;

import android.content.SharedPreferences;

public class ConsentStore {
    public final SharedPreferences sharedPreferences;

    public ConsentStore(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
