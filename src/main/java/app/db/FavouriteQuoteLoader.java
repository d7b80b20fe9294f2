/*
 * Loads quotes from the QUOTE_DETAILS table of a supplied database and passes the list to a
 * callback. Mode 0 reads every row marked favourite; any other mode reads up to 500 random rows
 * from six category ids whose description is at most 220 characters. Both branches build a Quote
 * per row, replace the stored description with the result of Ou.w and Utils.key, format it with
 * QuoteFormatter, and keep only rows whose result is non-null. The callback is invoked once per
 * execute with the list built, even after a caught exception.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.Ou;

import com.galnonia.torvevio.models.Quote;

import app.shared.QuoteFormatter;

import app.callbacks.ResultCallback;

import java.util.ArrayList;

import app.quotes.Utils;

public final class FavouriteQuoteLoader implements DatabaseAction {

    public final QuoteFormatter formatter;
    public final ResultCallback consumer;
    /**
     * 0 selects the favourites branch; every other value, negatives included, falls to the default
     * branch, which the switch lists first.
     */
    public final int mode;

    public FavouriteQuoteLoader(int i, QuoteFormatter quoteFormatter, ResultCallback resultHandler) {
        this.mode = i;
        this.formatter = quoteFormatter;
        this.consumer = resultHandler;
    }

    @Override
    public final void execute(SQLiteDatabase sQLiteDatabase) {
        switch (mode) {
            default:
                QuoteFormatter categoryFormatter = formatter;
                ResultCallback categoryCallback = consumer;
                ArrayList arrayList = new ArrayList();
                try {
                    // The category ids and limits are fixed in the SQL text; ORDER BY RANDOM()
                    // with LIMIT 500 means each call returns a different sample of at most 500
                    // rows.
                    Cursor cursorRawQuery = sQLiteDatabase.rawQuery("select * from QUOTE_DETAILS where  (category_id=1300 OR category_id=1207 OR category_id=1183 OR category_id=1166 OR category_id=1187 OR category_id=1173) AND LENGTH(DESCRIPTION) <= 220 order by RANDOM() LIMIT 500", null);
                    // moveToFirst fails on an empty result, so no Quote is built and the callback
                    // gets an empty list; the getCount check repeats that guard.
                    if (cursorRawQuery != null && cursorRawQuery.moveToFirst() && cursorRawQuery.getCount() > 0) {
                        do {
                            // Column indexes are resolved by name for every row, so SELECT * must
                            // supply these names; getColumnIndex returns -1 for a missing one.
                            int columnIndex = cursorRawQuery.getColumnIndex("ID");
                            int columnIndex2 = cursorRawQuery.getColumnIndex("CATEGORY_ID");
                            int columnIndex3 = cursorRawQuery.getColumnIndex("DESCRIPTION");
                            int columnIndex4 = cursorRawQuery.getColumnIndex("READ");
                            int columnIndex5 = cursorRawQuery.getColumnIndex("READ");
                            int columnIndex6 = cursorRawQuery.getColumnIndex("FAVOURITE");
                            Quote quote = new Quote();
                            quote.id = cursorRawQuery.getInt(columnIndex);
                            quote.typeId = cursorRawQuery.getInt(columnIndex2);
                            quote.status = cursorRawQuery.getString(columnIndex4);
                            quote.read = cursorRawQuery.getString(columnIndex5);
                            quote.favourite = cursorRawQuery.getString(columnIndex6);
                            String string = cursorRawQuery.getString(columnIndex3);
                            // A description whose Ou.w call throws becomes null and the exception
                            // is dropped after reading its message, so that one row is skipped
                            // instead of the whole load ending.
                            try {
                                string = Ou.w(Utils.key, string);
                            } catch (Exception e) {
                                e.getMessage();
                                string = null;
                            }
                            // format is called even for a null string, before the null check; only
                            // that check decides whether the quote is kept.
                            quote.description = QuoteFormatter.format(categoryFormatter, string, false);
                            if (string != null) {
                                arrayList.add(quote);
                            }
                        } while (cursorRawQuery.moveToNext());
                    }
                    cursorRawQuery.close();
                } catch (Exception e2) {
                    // A failure in the query or the loop is logged; quotes already added stay in
                    // the list that the callback receives.
                    Utils.logException(e2);
                }
                categoryCallback.onResult(arrayList);
                break;
            // Favourites branch: no limit and no ORDER BY, so every row with FAVOURITE = 1 is
            // returned in whatever order the database yields.
            case 0:
                QuoteFormatter favouriteFormatter = formatter;
                ResultCallback favouriteCallback = consumer;
                ArrayList arrayList2 = new ArrayList();
                try {
                    Cursor cursorRawQuery2 = sQLiteDatabase.rawQuery("select * from QUOTE_DETAILS where FAVOURITE = 1", null);
                    if ((cursorRawQuery2 != null && cursorRawQuery2.moveToFirst()) && cursorRawQuery2.getCount() > 0) {
                        do {
                            int columnIndex7 = cursorRawQuery2.getColumnIndex("ID");
                            int columnIndex8 = cursorRawQuery2.getColumnIndex("CATEGORY_ID");
                            int columnIndex9 = cursorRawQuery2.getColumnIndex("DESCRIPTION");
                            int columnIndex10 = cursorRawQuery2.getColumnIndex("READ");
                            int columnIndex11 = cursorRawQuery2.getColumnIndex("READ");
                            int columnIndex12 = cursorRawQuery2.getColumnIndex("FAVOURITE");
                            Quote quote2 = new Quote();
                            quote2.id = cursorRawQuery2.getInt(columnIndex7);
                            quote2.typeId = cursorRawQuery2.getInt(columnIndex8);
                            quote2.status = cursorRawQuery2.getString(columnIndex10);
                            quote2.read = cursorRawQuery2.getString(columnIndex11);
                            quote2.favourite = cursorRawQuery2.getString(columnIndex12);
                            String string2 = cursorRawQuery2.getString(columnIndex9);
                            try {
                                string2 = Ou.w(Utils.key, string2);
                            } catch (Exception e3) {
                                e3.getMessage();
                                string2 = null;
                            }
                            // Unlike the category branch, this passes true as the formatter's last
                            // argument.
                            quote2.description = QuoteFormatter.format(favouriteFormatter, string2, true);
                            if (string2 != null) {
                                arrayList2.add(quote2);
                            }
                        } while (cursorRawQuery2.moveToNext());
                    }
                    cursorRawQuery2.close();
                } catch (Exception e4) {
                    Utils.logException(e4);
                }
                favouriteCallback.onResult(arrayList2);
                break;
        }
    }
}
