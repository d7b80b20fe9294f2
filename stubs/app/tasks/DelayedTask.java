// Stands in for a library internal merged into the app (gms measurement zzay delayed runnable); reached by no job.
package app.tasks;

public class DelayedTask {
    public DelayedTask(Object owner, ServiceScope scope, int kind) {
    }

    public void schedule(long delayMillis) {
    }
}
