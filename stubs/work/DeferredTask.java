// Stands in for a library internal merged into the app (gms measurement deferred event task); reached by no job.
package work;

import android.os.Bundle;

import app.dispatch.ScheduleCallback;

public class DeferredTask implements Runnable {
    public DeferredTask(ScheduleCallback logger, String appId, String eventName, Bundle bundle, int kind) {
    }

    /**
     * Does nothing here, unlike the real task.
     */
    @Override
    public void run() {
    }
}
