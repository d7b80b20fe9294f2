/*
 * Starts one Firebase Storage download under the shared StorageHolder root when run, and reports
 * through a ByteCallback: SuccessHandler forwards the bytes on the main thread, FailureHandler
 * passes null instead. mode 0 is paired with handler type 1 and every other mode with type 0; both
 * types forward the same way.
 */
package app.quotes;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class DataLoadTask implements Runnable {
    public final int mode;
    /**
     * Downloads bytes from Firebase Storage: mode 0 reads {@code <fileName>} (up to 2MB),
     * any other mode reads {@code db/<fileName>.zip} (up to 5MB).
     */

        public final String fileName;

        public final ByteCallback callback;

        public DataLoadTask(String fileName, ByteCallback callback, int mode) {
            this.mode = mode;
            this.fileName = fileName;
            this.callback = callback;
        }
        @Override
        public final void run() {
            switch (mode) {
                case 0:
                    try {
                        Task<byte[]> task = StorageHolder.storage.child(fileName)
                                .getBytes(2 * 1024 * 1024);

    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SuccessHandler(callback, 1));
                        task.addOnFailureListener(new FailureHandler(1, callback));
                    } catch (Exception e) {
                        // Only setting up the task is guarded; if that throws, the callback never
                        // hears back.
                        Utils.logException(e);
                    }     return;
                default:
                    try {
                        Task<byte[]> task = StorageHolder.storage.child("db/" + fileName + ".zip")
                                .getBytes(5 * 1024 * 1024);

    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SuccessHandler(callback, 0));
                        task.addOnFailureListener(new FailureHandler(0, callback));
                    } catch (Exception e) {
                        Utils.logException(e);
                    }           return;
            }
        }
    }
