package app.quotes.data;

import android.content.ContentValues;
import android.content.Context;

import app.db.QuoteDatabaseHelper;

/**
 * Writes the read and favourite flags of a quote to the quote database.
 */
public final class DatabaseHelper {

    public final QuoteDatabaseHelper helper;

    public DatabaseHelper(Context context) {
        // The database is opened on the first update, not here.
        helper = new QuoteDatabaseHelper(context, "wis.db", 1, null, null);
    }

    /**
     * Sets one column (READ or FAVOURITE) of the QUOTE_DETAILS row with the given id.
     */
    public void updateQuote(String id, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // The id is bound as an argument, so it is never parsed as SQL. An id with no matching row
        // changes nothing, and no signal of that is returned.
        helper.getWritableDatabase().update("QUOTE_DETAILS", values, "ID = ?", new String[]{id});
    }

    public void close() {
        helper.close();
    }
}
