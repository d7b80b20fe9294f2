// Stands in for a library internal merged into the app (Firebase Storage request URL); reached by no job.
package work.progress;

public class StorageUri {
    public StorageUri(android.net.Uri uri) {
    }
}
