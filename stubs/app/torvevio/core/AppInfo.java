// Stands in for a Google UMP consent SDK internal merged into the app (used in app.torvevio.core); reached by no job.
package app.torvevio.core;

import android.app.Application;

public class AppInfo {
    public AppInfo(Application application, ConsentStore store) {
    }
}
