// Stands in for a library internal merged into the app (a runnable that delivers a result, identity unsure); reached by no job.
package async;

import app.dispatch.ScheduleCallback;

public class ResultRunnable implements Runnable {
    public ResultRunnable(ScheduleCallback source, ResultCallback callback, int kind) {
    }

    @Override
    public void run() {
    }
}
