// Stands in for Firebase Storage (firebase-storage), which is not served: a path under <torvevio.content>/storage.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // Unlike the real child, slashes stay as given and empty names pass.
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Reads the whole file; a missing file or one over the limit fails the task, as the real one does. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File file = new File(System.getProperty("torvevio.content", "stubs/content"), "storage/" + path);
        try {
            if (file.length() > maxDownloadSizeBytes) {
                throw new IOException("the maximum allowed buffer size was exceeded: " + path);
            }
            return Tasks.forResult(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public String toString() {
        return "gs://storage/" + path;
    }
}
