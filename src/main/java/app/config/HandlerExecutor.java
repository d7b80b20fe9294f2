/*
 * Executor that posts each Runnable to a Handler, so tasks run later, in order, on that Handler's
 * looper thread.
 */
package app.config;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler looperHandler) {
        this.handler = looperHandler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
