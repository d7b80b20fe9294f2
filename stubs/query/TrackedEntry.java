// Stands in for a library internal merged into the app (firebase-database TrackedQuery); reached by no job.
package query;

import spec.QuerySpec;

public class TrackedEntry {
    public long id;
    public QuerySpec spec;
    public long lastUse;
    public boolean complete;
    public boolean active;

    public TrackedEntry(long id, QuerySpec spec, long lastUse, boolean complete, boolean active) {
    }
}
