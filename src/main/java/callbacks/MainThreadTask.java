package callbacks;

/**
 * The step posted to the UI thread when a background job ends. Mode 1 follows a share, which
 * leaves nothing to update on screen.
 */
public final class MainThreadTask implements Runnable {

    public final int mode;

    /**
     * run ignores the mode and changes no view, whichever mode is given.
     */
    public MainThreadTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
