// Stands in for a library internal merged into the app (firebase-database Repo); reached by no job.
package app.sync;

import java.util.List;

public class Repository {
    public SyncEngine syncEngine;
    public Object clock;

    public static void warnIfWriteFailed(Repository repo, String name, NodePath path, database.DbError error) {
    }

    public void setFetchInProgress(cache.QueryDescriptor query, boolean inProgress) {
    }

    public void postEvents(List events) {
    }

    public void refreshTransactions(NodePath path) {
    }
}
