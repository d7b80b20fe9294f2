/*
 * Forwards each boolean change to the host's Handler as message 1 carrying the value, so it is
 * handled on that Handler's thread.
 */
package app.config;

import android.os.Handler;

public final class HandlerBooleanListener implements BooleanListener {
    public final HandlerHost host;

    public HandlerBooleanListener(HandlerHost host) {
        this.host = host;
    }

    @Override
    public final void notifyChanged(boolean newValue) {
        Handler handler = host.handler;
        handler.sendMessage(handler.obtainMessage(1, newValue));
    }
}
