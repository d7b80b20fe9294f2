package app.db;

import app.threads.TaskRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class MainThread {

    public static final ExecutorService executor;
    public static volatile Thread mainThread;

    static {
        // One worker thread, so queued runnables run one at a time in submission order.
        ExecutorService executorServiceNewSingleThreadExecutor = Executors.newSingleThreadExecutor();
        executor = executorServiceNewSingleThreadExecutor;
        executorServiceNewSingleThreadExecutor.execute(new TaskRunnable(2));
    }

    /**
     * Spins until the executor's starting task has recorded mainThread; on that thread the
     * runnable runs inline, otherwise it is queued.
     */
    public static void runOnMainThread(Runnable runnable) {
        while (mainThread == null) {
            Thread.yield();
        }
        if (mainThread == Thread.currentThread()) {
            runnable.run();
        } else {
            executor.execute(runnable);
        }
    }
}
