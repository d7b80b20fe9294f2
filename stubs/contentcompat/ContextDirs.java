// Stands in for a library internal merged into the app (androidx.core ContextCompat no-backup dir lookup); reached by no job.
package contentcompat;

import android.content.Context;
import java.io.File;

public final class ContextDirs {
    /**
     * Null here; ContextCompat gives the no-backup directory.
     */
    public static File noBackupDir(Context context) {
        return null;
    }
}
