// Stands in for a library internal merged into the app (Glide DiskLruCache); reached by no job.
package app.cache;

import java.io.File;
import java.io.Writer;

public class DiskCache {
    public File directory;
    public int valueCount;
    public Writer journalWriter;
    public int redundantOpCount;

    public void trimToSize() {
    }

    /**
     * Always false here; the library rebuilds once redundantOpCount reaches 2000 and the entry
     * count.
     */
    public boolean journalRebuildRequired() {
        return false;
    }

    public void rebuildJournal() {
    }
}
