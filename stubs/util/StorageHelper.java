// Stands in for a library internal merged into the app (firebase-database TrackedQueryManager storage); reached by no job.
package util;

import query.TrackedEntry;

public class StorageHelper {
    public void save(TrackedEntry entry) {
    }
}
