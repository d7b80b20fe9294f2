package app.db;

import app.tasks.ScheduleCallback;

/**
 * Runs a DatabaseAction on the helper's database: mode 0 opens it writable, any other mode
 * readable.
 */
public final class DatabaseRunnable implements Runnable {

    public final int mode;
    public final ScheduleCallback helper;
    public final DatabaseAction action;

    public DatabaseRunnable(ScheduleCallback scheduleCallback, DatabaseAction databaseAction, int i) {
        mode = i;
        helper = scheduleCallback;
        action = databaseAction;
    }

    @Override
    public final void run() {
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
