// Stands in for a library internal merged into the app (firebase-database RequestResultCallback); reached by no job.
package connection;

public interface RequestResultListener {
    void reportWriteResult(String status, String reason);
}
