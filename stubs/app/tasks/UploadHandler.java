// Stands in for a library internal merged into the app (gms measurement upload handler); reached by no job.
package app.tasks;

import java.util.Map;

public class UploadHandler {
    public void handleResult(String name, int status, Throwable error, byte[] data, Map headers) {
    }
}
