package executors;

import java.util.concurrent.Executor;

/**
 * Runs a repository task at once; the database work it queues runs on the quote database's own
 * executor.
 */
public final class TaskExecutor implements Executor {
    @Override
    public void execute(Runnable runnable) {
        // There is no thread switch: the task runs on the caller's thread.
        runnable.run();
    }
}
