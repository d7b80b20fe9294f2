// Stands in for a library internal merged into the app (play-services-appset client); reached by no job.
package app.dispatch;

import tasks.Task;

public class AppSetClient {
    public AppSetClient fallback;

    /**
     * Always null here; the library returns a Task, never null.
     */
    public Task getAppSetIdInfo() {
        return null;
    }
}
