// Stands in for a library internal merged into the app (gms tasks TaskCompletionSource); reached by no job.
package tasks;

public class ResultSource {
    public ResultTask task;

    /**
     * Completes nothing, unlike TaskCompletionSource, and task stays null.
     */
    public void setResult(Object result) {
    }

    public void setException(Exception e) {
    }
}
