// Stands in for a library internal merged into the app (firebase-database SyncTree listen container); reached by no job.
package app.sync;

import java.util.List;

public interface ListenCallback {
    List onListenComplete(database.DbError error);
}
