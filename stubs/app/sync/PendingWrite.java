// Stands in for a library internal merged into the app (firebase-database UserWriteRecord); reached by no job.
package app.sync;

public class PendingWrite {
    public NodePath path;
    public long writeId;
}
