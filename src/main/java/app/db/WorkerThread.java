package app.db;

import app.threads.ThreadRecorder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All work passed to runOnWorkerThread shares this one thread.
 */
public abstract class WorkerThread {

    public static final ExecutorService executor;
    /**
     * Volatile, so the spin loop below sees the thread once another thread has set it.
     */
    public static volatile Thread thread;

    static {
        // One worker thread, so queued runnables run one at a time in submission order.
        executor = Executors.newSingleThreadExecutor();
        executor.execute(new ThreadRecorder(2));
    }

    /**
     * Spins until the executor's starting task has recorded its thread; on that thread the
     * runnable runs inline, otherwise it is queued.
     */
    public static void runOnWorkerThread(Runnable runnable) {
        while (thread == null) {
            Thread.yield();
        }
        // Running inline on the worker means a task there never queues work behind itself and then
        // waits for it.
        if (thread == Thread.currentThread()) {
            runnable.run();
        } else {
            executor.execute(runnable);
        }
    }
}
