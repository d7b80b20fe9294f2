// Stands in for a library internal merged into the app (gms tasks Task); reached by no job.
package tasks;

public class ResultTask {
    /**
     * Always reports an unfinished, failed task, unlike a real Task.
     */
    public boolean isComplete() {
        return false;
    }

    public boolean isSuccessful() {
        return false;
    }

    public Exception getException() {
        return null;
    }

    public Object getResult() {
        return null;
    }
}
