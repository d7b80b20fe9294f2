package app.tasks;

import android.os.Handler;
import android.os.Looper;

import app.db.DatabaseAction;
import app.db.DatabaseRunnable;
import app.db.QuoteDatabaseHelper;

/**
 * Runs database actions on the quote database. Each action is posted to the main looper, so it
 * runs after the current screen set-up and its callback may touch views.
 */
public final class DatabaseExecutor {

    public final QuoteDatabaseHelper database;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DatabaseExecutor(QuoteDatabaseHelper database) {
        this.database = database;
    }

    public void execute(DatabaseAction action) {
        // post always queues the action, even when called from the main thread, so it never runs
        // inline in the caller.
        handler.post(new DatabaseRunnable(this, action, 1));
    }
}
