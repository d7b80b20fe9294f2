// Stands in for a library internal merged into the app (kotlinx.coroutines LimitedDispatcher); reached by no job.
package X5;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class h_2 {
    public static AtomicIntegerFieldUpdater F;
    public Dispatcher B;

    public Runnable o0() {
        return null;
    }

    public interface Dispatcher {
        boolean n0();

        void c(h_2 dispatcher, Runnable task);
    }
}
