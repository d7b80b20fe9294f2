// Stands in for a library internal merged into the app (kotlinx.coroutines LimitedDispatcher); reached by no job.
package concurrency;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class LimitedDispatcher {
    public static AtomicIntegerFieldUpdater F;
    public Dispatcher B;

    public Runnable o0() {
        return null;
    }

    public interface Dispatcher {
        boolean n0();

        void c(LimitedDispatcher dispatcher, Runnable task);
    }
}
