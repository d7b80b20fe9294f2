/*
 * Runnable that calls helper.onComplete and then dereferences target. Both mode branches run the
 * same steps, so mode does not change what happens. Because the callback runs first, a null target
 * throws NullPointerException only after onComplete has already run.
 */
package app.torvevio.core;

import change.ChangeTarget;

import com.galnonia.torvevio.activities.MainActivity;

public final class ConsentFormTask implements Runnable {
    public final FormCallback helper;
    public final ChangeTarget target;
    public final int mode;

    public ConsentFormTask(ChangeTarget target, FormCallback helper, int mode) {
        this.mode = mode;
        this.target = target;
        this.helper = helper;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.helper.onComplete();
                this.target.getClass();
                boolean initialized = MainActivity.isInitialized;
                return;
            }
            default: {
                this.helper.onComplete();
                this.target.getClass();
                boolean initialized = MainActivity.isInitialized;
                return;
            }
        }
    }
}
