// Stands in for a library internal merged into the app (kotlinx.coroutines CompletedExceptionally); reached by no job.
package app.jobs;

public class FailedState {
    public Throwable cause;
}
