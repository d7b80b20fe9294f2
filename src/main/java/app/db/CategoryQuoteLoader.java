/*
 * Runs as a DatabaseAction against the SQLiteDatabase it is given. It queries QUOTE_DETAILS for
 * one CATEGORY_ID and builds a Quote from each row. Each stored DESCRIPTION is passed through Ou.w
 * with Utils.key and then QuoteFormatter.format. The list then goes to consumer.onResult, on the
 * thread that called execute.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.Ou;

import com.galnonia.torvevio.models.Quote;

import app.callbacks.ResultCallback;
import app.quotes.Utils;
import app.shared.QuoteFormatter;

import java.util.ArrayList;

/**
 * Loads the quotes of one category from QUOTE_DETAILS and hands the list to the callback, empty
 * when nothing could be read.
 */
public final class CategoryQuoteLoader implements DatabaseAction {

    public final QuoteFormatter formatter;
    public final String categoryId;
    public final ResultCallback consumer;

    public CategoryQuoteLoader(QuoteFormatter formatter, String categoryId, ResultCallback consumer) {
        this.formatter = formatter;
        this.categoryId = categoryId;
        this.consumer = consumer;
    }

    @Override
    public final void execute(SQLiteDatabase sQLiteDatabase) {
        ArrayList<Quote> quotes = new ArrayList<>();
        try {
            // categoryId is bound as a selection argument, not spliced into the SQL text.
            Cursor cursor = sQLiteDatabase.rawQuery("select * from QUOTE_DETAILS where CATEGORY_ID = ?", new String[]{categoryId});
            while (cursor.moveToNext()) {
                Quote quote = new Quote();
                quote.id = cursor.getInt(cursor.getColumnIndex("ID"));
                quote.typeId = cursor.getInt(cursor.getColumnIndex("CATEGORY_ID"));
                quote.status = cursor.getString(cursor.getColumnIndex("READ"));
                // The READ column is copied into both status and read.
                quote.read = quote.status;
                quote.favourite = cursor.getString(cursor.getColumnIndex("FAVOURITE"));
                String text = cursor.getString(cursor.getColumnIndex("DESCRIPTION"));
                try {
                    // Any exception from Ou.w becomes null, so only this row is skipped and the
                    // loop continues with the next one.
                    text = Ou.w(Utils.key, text);
                } catch (Exception e) {
                    text = null;
                }
                // As in the other loaders, a text that cannot be read leaves its quote out.
                if (text != null) {
                    quote.description = QuoteFormatter.format(formatter, text, false);
                    quotes.add(quote);
                }
            }
            cursor.close();
        } catch (Exception e) {
            // If reading a row throws outside the inner try, the failure is logged here. The
            // quotes gathered up to that row are still delivered below.
            Utils.logException(e);
        }
        // Reached after both success and a caught failure, so the consumer gets a list, possibly
        // empty, rather than no call.
        consumer.onResult(quotes);
    }
}
