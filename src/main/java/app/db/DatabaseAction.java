/*
 * Callback that receives an open SQLite database and runs work on it.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseAction {

    void execute(SQLiteDatabase sQLiteDatabase);
}
