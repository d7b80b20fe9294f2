package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galnonia.torvevio.models.Quote;

import java.util.List;

import app.callbacks.ResultCallback;
import app.quotes.Utils;

/**
 * Writes quotes received in push messages into the local quote database (wis.db, table
 * QUOTE_DETAILS). Runs on the calling thread; the callbacks get whether every quote was written.
 */
public final class QuoteSaver {

    public interface QuoteSaverCallback {
        void onSaved(boolean saved);
    }

    public final Context context;

    public QuoteSaver(Context context) {
        this.context = context;
    }

    public void save(List<Quote> quotes, QuoteSaverCallback callback) {
        callback.onSaved(write(quotes, true));
    }

    public void insertQuotes(List<Quote> quotes, ResultCallback callback) {
        callback.onResult(write(quotes, true));
    }

    public void updateBulkQuotes(List<Quote> quotes, ResultCallback callback) {
        callback.onResult(write(quotes, false));
    }

    /**
     * Inserts whole rows (replacing a row with the same ID), or only updates the text of existing
     * rows. The database is opened without creating it, so a missing database fails the write.
     */
    public boolean write(List<Quote> quotes, boolean insert) {
        // The &= keeps the loop going after a failed row, so the other quotes are still written.
        // The result is true only when every row succeeded, and an empty list returns true.
        boolean saved = true;
        SQLiteDatabase db = null;
        try {
            // OPEN_READWRITE without CREATE_IF_NECESSARY means a missing wis.db throws here. The
            // exception is logged and the write reports false.
            db = SQLiteDatabase.openDatabase(context.getDatabasePath("wis.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            for (Quote quote : quotes) {
                ContentValues values = new ContentValues();
                values.put("DESCRIPTION", quote.getDescription());
                if (insert) {
                    values.put("ID", quote.getId());
                    values.put("CATEGORY_ID", quote.typeId);
                    values.put("READ", quote.getRead());
                    values.put("FAVOURITE", quote.getFavourite());
                    // CONFLICT_REPLACE deletes a stored row with the same ID and writes this one,
                    // so READ and FAVOURITE come from the quote and not from the old row.
                    saved &= db.insertWithOnConflict("QUOTE_DETAILS", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
                } else {
                    // An update that matches no row counts as a failure, so an ID not yet in the
                    // table makes the result false.
                    saved &= db.update("QUOTE_DETAILS", values, "ID=?", new String[]{String.valueOf(quote.getId())}) > 0;
                }
            }
        } catch (Exception e) {
            Utils.logException(e);
            saved = false;
        } finally {
            // db stays null when opening failed. Otherwise it is closed, even after an exception.
            if (db != null)
                db.close();
        }
        return saved;
    }
}
