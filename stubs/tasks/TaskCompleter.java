// Stand-in for play-services-tasks' TaskCompletionSource under the name R8 gave it (TaskRunnable cases 3 and 8); no job reaches it.
package tasks;

public class TaskCompleter {

    /**
     * Completes nothing, unlike TaskCompletionSource.
     */
    public void setResult(Object result) {
    }

    public void setException(Exception e) {
    }
}
