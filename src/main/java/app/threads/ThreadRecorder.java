package app.threads;

import app.db.WorkerThread;

/**
 * Starting task of WorkerThread's executor (code 2): records the executor's thread.
 */
public final class ThreadRecorder implements Runnable {
    public final int code;

    public ThreadRecorder(int code) {
        this.code = code;
    }

    @Override
    public final void run() {
        // The thread is kept in a static field, so the last thread to run this wins.
        WorkerThread.thread = Thread.currentThread();
    }
}
