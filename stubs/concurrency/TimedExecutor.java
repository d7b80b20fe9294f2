// Stand-in for a rate-limited library executor merged into the app under this name (TaskRunnable case 5); no job reaches it.
package concurrency;

public class TimedExecutor {

    public long lastRunTime;
}
