// Stands in for a library internal merged into the app (gms measurement network callback); reached by no job.
package app.tasks;

import java.util.Map;

public interface UploadCallback {
    void onResult(String name, int status, Throwable error, byte[] data, Map headers);
}
