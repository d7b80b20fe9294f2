// Stands in for a library internal merged into the app (kotlinx.coroutines JobSupport); reached by no job.
package app.jobs;

public class JobImpl {
    /**
     * Always null here; kotlinx's JobSupport never reports a null state.
     */
    public Object getState() {
        return null;
    }
}
