package app.callbacks;

import app.actions.MainActivityTask;

/**
 * Completion of AppState.initialize for the dashboard (code 20): hides the loading dialog.
 */
public final class MainTaskCallback implements Runnable {
    public final int code;
    public final MainActivityTask task;

    public MainTaskCallback(int code, MainActivityTask task) {
        this.code = code;
        this.task = task;
    }

    @Override
    public void run() {
        // Forwards to a new MainActivityTask of kind 3 for the same activity.
        new MainActivityTask(task.activity, 3).run();
    }
}
