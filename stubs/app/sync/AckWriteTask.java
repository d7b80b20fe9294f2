// Stands in for a library internal merged into the app (firebase-database SyncTree ackUserWrite callable); reached by no job.
package app.sync;

public class AckWriteTask implements java.util.concurrent.Callable {
    public AckWriteTask(SyncEngine engine, long writeId, boolean revert, Object clock) {
    }

    @Override
    public Object call() {
        return null;
    }
}
