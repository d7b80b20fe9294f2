/*
 * Runnable that hands a DatabaseAction a database obtained through a DatabaseExecutor, choosing
 * its kind by mode.
 */
package app.db;

import app.tasks.DatabaseExecutor;

public final class DatabaseRunnable implements Runnable {

    public final int mode;
    public final DatabaseExecutor helper;
    public final DatabaseAction action;

    public DatabaseRunnable(DatabaseExecutor executor, DatabaseAction databaseAction, int i) {
        mode = i;
        helper = executor;
        action = databaseAction;
    }

    @Override
    public final void run() {
        // Mode 0 requests the writable database and every other value the readable one; the
        // database is fetched when run executes, not at construction.
        switch (mode) {
            case 0:
                action.execute(helper.database.getWritableDatabase());
                break;
            default:
                action.execute(helper.database.getReadableDatabase());
                break;

        }
    }
}
