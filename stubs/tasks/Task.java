// Stands in for a library internal merged into the app (gms tasks Task); reached by no job.
package tasks;

public class Task {
    /**
     * Always false or null here, unlike a real Task.
     */
    public boolean isSuccessful() {
        return false;
    }

    public boolean isCanceled() {
        return false;
    }

    public Exception getException() {
        return null;
    }
}
