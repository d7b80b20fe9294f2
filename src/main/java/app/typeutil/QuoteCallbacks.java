/*
 * Groups several unrelated callback implementations in one class, each reading its collaborators
 * from the two untyped fields primary and secondary. Each callback method casts those fields to
 * the types it needs: a Connection and RotatingBalancer for connection state, a RecyclerView and
 * MainActivity for database snapshots, a SeekBarPreference and SettingsFragment for preference
 * changes, a HeaderBuilder for headers, a ResultCallback and QuoteFormatter for the SQLite query,
 * and a Context or String for get and throwError. Calling a method on an instance built with other
 * objects fails with ClassCastException.
 */
package app.typeutil;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.preference.SeekBarPreference;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DatabaseAction;
import app.quotes.Utils;
import app.quotes.ui.QuoteSlideAdapter;
import app.settings.SettingsFragment;

import com.google.android.gms.internal.ads.Ou;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.models.Quote;
import com.galnonia.torvevio.models.QuoteImage;

import errors.ObjectCreationException;
import app.shared.QuoteFormatter;
import http.HeaderBuilder;
import loadbalancing.RotatingBalancer;
import loadbalancing.StateRef;
import androidx.preference.Preference;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import app.callbacks.ResultCallback;
import rpc.AddressKey;
import rpc.Connection;
import rpc.ConnectionState;
import rpc.ConnectionStateListener;
import rpc.KeyType;
import rpc.StateUpdate;
import shared.Callback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class QuoteCallbacks implements ObjectFactory, ValueEventListener, DatabaseAction, Preference.OnPreferenceChangeListener, ConnectionStateListener, com.bumptech.glide.manager.n_2, Callback {
    public Object primary, secondary;

    public QuoteCallbacks(Object obj1, Object obj2) {
        // Arguments are swapped, so obj2 becomes primary and obj1 secondary, which the casts in
        // each callback depend on.
        this.primary = obj2;
        this.secondary = obj1;
    }

    public QuoteCallbacks() {
    }

    public QuoteCallbacks(com.bumptech.glide.manager.l_2 object) {
        // This constructor pairs a new empty HashMap in primary with the given object in
        // secondary.
        this.primary = new HashMap();
        this.secondary = object;
    }

    @Override
    public void onStateChange(StateUpdate update) {
        RotatingBalancer balancer = (RotatingBalancer) this.secondary;
        Connection connection = (Connection) primary;
        HashMap connections = balancer.connections;
        // Acts only if the balancer's map still holds this exact connection under its default
        // address key; updates from a connection that was replaced or removed are ignored.
        if (connections.get(new AddressKey(connection.getAddressKey().addresses, KeyType.DEFAULT)) == connection) {
            ConnectionState currentState = update.state;
            ConnectionState transientFailure = ConnectionState.TRANSIENT_FAILURE;
            ConnectionState idle = ConnectionState.IDLE;
            if (currentState == transientFailure || currentState == idle) {
                balancer.helper.refreshResolution();
            }
            ConnectionState newState = update.state;
            // An idle connection is also asked to connect again right away, on top of the refresh
            // above.
            if (newState == idle) {
                connection.requestConnection();
            }
            StateRef stateRef = RotatingBalancer.stateRefOf(connection);
            // stay in TRANSIENT_FAILURE until the connection is ready again
            if (((StateUpdate) stateRef.value).state.equals(transientFailure) && (newState.equals(ConnectionState.CONNECTING) || newState.equals(idle))) {
                return;
            }
            // The StateRef is written before updateState is called, so the balancer sees the new
            // update.
            stateRef.value = update;
            balancer.updateState();
        }
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Iterator children = snapshot.getChildren().iterator();
        while (children.hasNext()) {
            // Each child becomes a QuoteImage marked "1" or "0" depending on whether the local
            // quote database reports it as favourite, and is appended to the activity's existing
            // imageQuotes list rather than replacing it.
            QuoteImage quoteImage = ((DataSnapshot) children.next()).getValue(QuoteImage.class);
            quoteImage.setFavourite(((MainActivity) this.secondary).quoteDatabase.isFavourite(quoteImage) ? "1" : "0");
            MainActivity act = (MainActivity) this.secondary;
            act.imageQuotes.add(quoteImage);
        }
        MainActivity act = (MainActivity) this.secondary;
        // Tags are read and the list shuffled before the adapter is built, so the slide order
        // varies between loads.
        act.readPictureTags();
        Collections.shuffle(act.imageQuotes);

        // The adapter is given the activity's imageQuotes list and the activity as listener; the
        // image section is made visible only after the adapter is set on the RecyclerView.
        QuoteSlideAdapter quoteSlideAdapter = new QuoteSlideAdapter(((MainActivity) secondary).analytics, (MainActivity) secondary, ((MainActivity) secondary).imageQuotes, "IMAGE_SET2");
        quoteSlideAdapter.listener = ((MainActivity) secondary);
        ((RecyclerView) primary).setAdapter(quoteSlideAdapter);
        ((MainActivity) secondary).imageSection.setVisibility(View.VISIBLE);
        Utils.logEvent(((MainActivity) secondary).analytics, ((MainActivity) secondary).screenClassName, "FIREBASE_DB", "DASHBOARD_FIREBASE_DB");
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object serializable) {
        // The new value must be an Integer, as a SeekBarPreference reports it; any other type
        // throws ClassCastException.
        Integer anInt = (Integer) serializable;
        ((SeekBarPreference) primary).setValue(anInt);
        ((SeekBarPreference) primary).setTitle("Font size - " + Utils.formatFontSize(anInt));
        Utils.logEvent(((SettingsFragment) this.secondary).analytics, ((SettingsFragment) this.secondary).logTag, "SETTINGS", "FONT_ADJUST");
        // Returning false tells the preference framework not to store the value itself; value and
        // title were already set by hand, e.g. 18 gives "Font size - " followed by
        // Utils.formatFontSize(18).
        return false;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // On a cancelled read the image section is hidden.
        error.toException().toString();
        ((MainActivity) secondary).imageSection.setVisibility(View.GONE);
    }

    public void setHeader(String name, String value) {
        HeaderBuilder headers = (HeaderBuilder) this.secondary;
        // An empty name is rejected before the character scan, which would accept it with no
        // characters to check.
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char charAt = name.charAt(i);
            // Only visible ASCII (33 to 126) is allowed, so space and tab are rejected too. Char
            // 10 at index 3 reports "0x0a at 3".
            if (charAt <= 32 || charAt >= 127) {
                Object[] args = {Integer.valueOf(charAt), Integer.valueOf(i), name};
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", args));
            }
        }
        // The value is checked only after the whole name, so a bad name is reported first even
        // when value is null.
        if (value == null) {
            throw new IllegalArgumentException("value == null");
        }
        int valueLength = value.length();
        for (int i = 0; i < valueLength; i++) {
            char charAt = value.charAt(i);
            // Printable ASCII and tab are allowed.
            if ((charAt <= 31 && charAt != '\t') || charAt >= 127) {
                Object[] args = {Integer.valueOf(charAt), Integer.valueOf(i), value};
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", args));
            }
        }
        // names and values are stored alternately; drop every existing entry with this name
        int index = 0;
        while (true) {
            // The list holds name, value, name, value, and index steps by 2 over names only. On a
            // match both entries are removed at index and index moves back by 2, so the next step
            // revisits the slot now holding the following pair; setting "A" on [A,1,B,2,a,3]
            // leaves [B,2] and then appends A with the new value.
            List list = headers.namesAndValues;
            if (index >= list.size()) {
                list.add(name);
                // Only the stored value is trimmed; validation ran on the untrimmed value, and the
                // name is stored as given.
                list.add(value.trim());
                return;
            } else {
                if (name.equalsIgnoreCase((String) list.get(index))) {
                    list.remove(index);
                    list.remove(index);
                    index -= 2;
                }
                index += 2;
            }
        }
    }

    @Override
    public void execute(SQLiteDatabase database) {
        ArrayList<Quote> quoteList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Picks up to 250 random rows whose DESCRIPTION is at most 80 characters long.
            cursor = database.rawQuery("select * from QUOTE_DETAILS where  LENGTH(DESCRIPTION) <= 80 order by RANDOM() LIMIT 250", null);
            // moveToFirst already fails on an empty result, so no rows leaves quoteList empty.
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                int columnIndex = cursor.getColumnIndex("ID");
                int columnIndex2 = cursor.getColumnIndex("CATEGORY_ID");
                int columnIndex3 = cursor.getColumnIndex("DESCRIPTION");
                int columnIndex4 = cursor.getColumnIndex("READ");
                int columnIndex5 = cursor.getColumnIndex("READ");
                int columnIndex6 = cursor.getColumnIndex("FAVOURITE");
                do {
                    Quote quote = new Quote();
                    quote.id = cursor.getInt(columnIndex);
                    quote.typeId = cursor.getInt(columnIndex2);
                    quote.status = cursor.getString(columnIndex4);
                    quote.read = cursor.getString(columnIndex5);
                    quote.favourite = cursor.getString(columnIndex6);
                    String string = cursor.getString(columnIndex3);
                    String decrypted = null;
                    try {
                        // DESCRIPTION is passed through Ou.w with Utils.key; if that throws,
                        // decrypted stays null.
                        decrypted = Ou.w(Utils.key, string);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // format runs even for a null value, but such rows are left out of quoteList.
                    quote.description = QuoteFormatter.format((QuoteFormatter) this.secondary, decrypted, false);
                    if (decrypted != null) {
                        quoteList.add(quote);
                    }
                } while (cursor.moveToNext());
            }
            // On success the cursor is closed here; on an exception the catch closes it instead.
            cursor.close();
        } catch (Exception e) {
            // Errors are logged and not rethrown, and the rows collected so far are still passed
            // to the ResultCallback below.
            Utils.logException(e);
            if (cursor != null) cursor.close();
        }
        ((ResultCallback) this.primary).onResult(quoteList);
    }

    @Override
    public Object get() {
        // Looks up the platform connectivity service from the Context held in primary.
        return ((Context) this.primary).getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public Object throwError() {
        // Never returns normally; primary must hold the message String.
        throw new ObjectCreationException((String) primary);
    }
}
