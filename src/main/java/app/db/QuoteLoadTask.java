/*
 * Packs several unrelated jobs into one class whose two Object fields change type with the
 * constructor. The no-argument form holds two AtomicLong counters that reset sets to zero; the
 * RepeatingTask form lets cancel flag the task and cancel its scheduled future; the two-object
 * form serves onPreferenceChange, where target is a SeekBarPreference and state a
 * SettingsFragment, and execute, where state is a QuoteFormatter and target a ResultCallback.
 * Calling a method that does not match the constructor used fails with ClassCastException.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.preference.SeekBarPreference;

import com.google.android.gms.internal.ads.Ou;

import com.galnonia.torvevio.models.Quote;

import app.shared.QuoteFormatter;

import androidx.preference.Preference;

import app.callbacks.ResultCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;

import app.settings.SettingsFragment;

import app.quotes.Utils;

import app.scheduling.RepeatingTask;

public final class QuoteLoadTask implements DatabaseAction, Preference.OnPreferenceChangeListener {

    /**
     * target and state have no fixed type; each method casts them, so the constructor chosen
     * decides which methods can run.
     */
    public final Object target;
    public final Object state;

    public QuoteLoadTask() {
        target = new AtomicLong();
        state = new AtomicLong();
    }

    /**
     * Flags the task before cancelling the future, and passes false so a run already in progress
     * is not interrupted.
     */
    public final void cancel() {
        ((RepeatingTask) target).cancelled = true;
        ((ScheduledFuture) state).cancel(false);
    }

    public final void reset() {
        ((AtomicLong) target).set(0L);
        ((AtomicLong) state).set(0L);
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        ((SeekBarPreference) target).setValue((Integer) serializable);
        // Example: a value of 5 gives the title "Pitch - " followed by Utils.toText(5).
        String summary = "Pitch - ".concat(Utils.toText((Integer) serializable));
        SeekBarPreference seekBarPreference = (SeekBarPreference) target;
        seekBarPreference.setTitle(summary);
        SettingsFragment settingsFragment = (SettingsFragment) state;
        Utils.logEvent(settingsFragment.analytics, settingsFragment.logTag, "SETTINGS", "PITCH_ADJUST");
        // Returning false tells the preference framework not to store the new value itself;
        // setValue has already applied it, and the title and analytics event are updated
        // regardless.
        return false;
    }

    @Override // app.db.DatabaseAction
    public final void execute(SQLiteDatabase sQLiteDatabase) {
        // The list exists before the query so the callback still receives it, holding whatever
        // rows were added, when the query or loop throws.
        ArrayList arrayList = new ArrayList();
        Cursor cursorRawQuery = null;
        try {
            // Up to 500 random rows from six category ids, with no length filter; each call gives
            // a new sample.
            cursorRawQuery = sQLiteDatabase.rawQuery("select * from QUOTE_DETAILS where  (category_id=1180 OR category_id=1186 OR category_id=1207 OR category_id=1209 OR category_id=1155 OR category_id=1185) order by RANDOM() LIMIT 500", null);
            if ((cursorRawQuery != null && cursorRawQuery.moveToFirst()) && cursorRawQuery.getCount() > 0) {
                do {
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
                    try {
                        string = Ou.w(Utils.key, string);
                    } catch (Exception e) {
                        e.getMessage();
                        string = null;
                    }
                    // format runs before the null check with true as its last argument; rows whose
                    // description came back null are then left out.
                    quote.description = QuoteFormatter.format((QuoteFormatter) state, string, true);
                    if (string != null) {
                        arrayList.add(quote);
                    }
                } while (cursorRawQuery.moveToNext());
            }
            // An exception thrown before close is logged, and the catch closes the cursor.
            cursorRawQuery.close();
        } catch (Exception e2) {
            Utils.logException(e2);
            if (cursorRawQuery != null) cursorRawQuery.close();
        }
        ((ResultCallback) target).onResult(arrayList);
    }

    public QuoteLoadTask(Object stateValue, Object targetValue) {
        this.state = stateValue;
        this.target = targetValue;
    }

    /**
     * Stores the task as target and the future as state, the pair that cancel expects.
     */
    public QuoteLoadTask(RepeatingTask task, ScheduledFuture scheduledFuture) {
        this.target = task;
        Ou.k(scheduledFuture, "future");
        this.state = scheduledFuture;
    }

}
