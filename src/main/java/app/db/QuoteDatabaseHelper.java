/*
 * SQLiteOpenHelper that opens the database file named at construction with the given version,
 * cursor factory and error handler, and keeps the context and name for later use.
 */
package app.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class QuoteDatabaseHelper extends SQLiteOpenHelper {

    public Runnable callback;
    public final Context context;
    public final String name;
    public String databaseDir;

    public QuoteDatabaseHelper(Context context, String name, int version, SQLiteDatabase.CursorFactory cursorFactory, DatabaseErrorHandler databaseErrorHandler) {
        super(context, name, cursorFactory, version, databaseErrorHandler);
        this.context = context;
        this.name = name;
    }

    /**
     * Both lifecycle hooks are empty, so opening a new or older-version file creates no tables and
     * changes no schema through this class.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }
}
