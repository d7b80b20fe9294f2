package app.threads;

import app.db.MainThread;

/**
 * Starting task of MainThread's executor (code 2): records the executor's thread.
 */
public final class TaskRunnable implements Runnable {
    public final int code;

    public TaskRunnable(int code) {
        this.code = code;
    }

    @Override
    public final void run() {
        MainThread.mainThread = Thread.currentThread();
    }
}
