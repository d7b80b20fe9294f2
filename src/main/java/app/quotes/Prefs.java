/*
 * Wraps one SharedPreferences file in a lazily created singleton with typed get and put helpers.
 * Each put applies its own edit. Favourite pictures and local alarms are stored as JSON arrays
 * under two keys. Each list operation reads and parses the whole array, changes it in memory and
 * writes it all back. The empty static methods do nothing and can be called in any order.
 */
package app.quotes;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnonia.torvevio.models.LocalAlarm;
import com.galnonia.torvevio.models.QuoteImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's preferences: one shared instance over the default SharedPreferences file. Favourite
 * picture quotes and local reminders are kept in it as JSON lists.
 */
public final class Prefs {

    private static final String KEY_FAVOURITE_IMAGES = "KEY_FAVOURITE_IMAGES";
    private static final String KEY_LOCAL_ALARMS = "KEY_LOCAL_ALARMS";

    /**
     * Public and mutable; getInstance fills it on first use.
     */
    public static Prefs instance = null;
    public final SharedPreferences preferences;

    public Prefs(Context context) {
        // packageName + "_preferences" in private mode is the file androidx PreferenceManager uses
        // by default, so settings screens and this class read the same values.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first calls cannot create two instances. The application context is
     * kept, not the caller's, so the static field holds no activity.
     */
    public static synchronized Prefs getInstance(Context context) {
        if (instance == null)
            instance = new Prefs(context.getApplicationContext());
        return instance;
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, but reads on this instance see the new value
        // at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The preferences are opened when the instance is made, so there is nothing left to do. */
    public static void ensureInitialized() {
    }

    /**
     * Does nothing; the constructor has already opened the file.
     */
    public void initialize(Context context) {
    }

    /** SharedPreferences is always current, so nothing needs re-reading. */
    public static void refresh() {
    }

    public static void refreshSettings() {
    }

    public static void refreshState() {
    }

    /** Writes pending changes to disk now. */
    public void commit() {
        preferences.edit().commit();
    }

    public ArrayList<QuoteImage> getFavourites() {
        ArrayList<QuoteImage> list = new ArrayList<>();
        try {
            // A missing key reads as "[]", so a first run gives an empty list. A malformed array
            // or entry ends parsing in the catch, and the entries read before it are kept.
            JSONArray array = new JSONArray(preferences.getString(KEY_FAVOURITE_IMAGES, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                QuoteImage quote = new QuoteImage();
                // Absent fields come back as 0 for id and null for the strings. This matches
                // saveFavourites, which leaves null values out.
                quote.setId(o.optInt("id"));
                quote.setP(o.optString("p", null));
                quote.setA(o.optString("a", null));
                quote.setAu(o.optString("au", null));
                quote.setFavourite(o.optString("favourite", null));
                list.add(quote);
            }
        } catch (JSONException e) {
            Utils.logException(e);
        }
        return list;
    }

    public void saveFavourites(ArrayList<QuoteImage> favourites) {
        try {
            JSONArray array = new JSONArray();
            for (QuoteImage quote : favourites) {
                // Android's JSONObject.put removes the key when the value is null, so null fields
                // are not written.
                array.put(new JSONObject().put("id", quote.getId()).put("p", quote.getP()).put("a", quote.getA())
                        .put("au", quote.getAu()).put("favourite", quote.getFavourite()));
            }
            // On a JSONException nothing is written, and the stored list stays as it was.
            putString(KEY_FAVOURITE_IMAGES, array.toString());
        } catch (JSONException e) {
            Utils.logException(e);
        }
    }

    public boolean isFavourite(QuoteImage quote) {
        // Re-reads and parses the whole stored list on every call. Matching uses QuoteImage's
        // equals on the freshly parsed copies.
        return getFavourites().contains(quote);
    }

    public void addFavourite(QuoteImage quote) {
        ArrayList<QuoteImage> favourites = getFavourites();
        // A quote already in the list, by the same equals test, causes no write. A new favourite
        // is appended at the end.
        if (!favourites.contains(quote)) {
            favourites.add(quote);
            saveFavourites(favourites);
        }
    }

    /**
     * context is not read, which is why the other methods pass null.
     */
    public ArrayList<LocalAlarm> getAlarms(Context context) {
        ArrayList<LocalAlarm> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences.getString(KEY_LOCAL_ALARMS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                LocalAlarm alarm = new LocalAlarm();
                // Absent fields read as 0 for the id, hour and minute, false for isAlarmOn and
                // null for the two time strings.
                alarm.setAlarmID(o.optLong("alarmID"));
                alarm.setAlarmTime(o.optString("alarmTime", null));
                alarm.setAlarmTimeAM_PM(o.optString("alarmTimeAM_PM", null));
                alarm.setAlarmOn(o.optBoolean("isAlarmOn"));
                alarm.setHour(o.optInt("hour"));
                alarm.setMinute(o.optInt("minute"));
                list.add(alarm);
            }
        } catch (JSONException e) {
            Utils.logException(e);
        }
        return list;
    }

    private void saveAlarms(ArrayList<LocalAlarm> alarms) {
        try {
            JSONArray array = new JSONArray();
            for (LocalAlarm alarm : alarms) {
                array.put(new JSONObject().put("alarmID", alarm.getAlarmID()).put("alarmTime", alarm.getAlarmTime())
                        .put("alarmTimeAM_PM", alarm.getAlarmTimeAM_PM()).put("isAlarmOn", alarm.isAlarmOn())
                        .put("hour", alarm.getHour()).put("minute", alarm.getMinute()));
            }
            putString(KEY_LOCAL_ALARMS, array.toString());
        } catch (JSONException e) {
            Utils.logException(e);
        }
    }

    /** Stores the alarm in place of the one with its id, or adds it when there is none. */
    public void updateAlarm(LocalAlarm alarm) {
        // Upsert by alarmID. With stored ids [3, 7], an alarm with id 7 replaces the one at index
        // 1, and an alarm with id 9 is appended, giving [3, 7, 9].
        ArrayList<LocalAlarm> alarms = getAlarms(null);
        int i = indexOfAlarm(alarms, alarm.getAlarmID());
        if (i >= 0)
            alarms.set(i, alarm);
        else
            alarms.add(alarm);
        saveAlarms(alarms);
    }

    public void deleteAlarm(LocalAlarm alarm) {
        ArrayList<LocalAlarm> alarms = getAlarms(null);
        int i = indexOfAlarm(alarms, alarm.getAlarmID());
        // An id that is not stored leaves the list unwritten.
        if (i >= 0) {
            alarms.remove(i);
            saveAlarms(alarms);
        }
    }

    /**
     * Returns the first match only, so with duplicate ids, update and delete touch only the
     * earliest one.
     */
    private static int indexOfAlarm(ArrayList<LocalAlarm> alarms, long alarmId) {
        for (int i = 0; i < alarms.size(); i++) {
            if (alarms.get(i).getAlarmID() == alarmId)
                return i;
        }
        return -1;
    }

    public ArrayList<LocalAlarm> getAlarms() {
        return getAlarms(null);
    }

    public void insertAlarm(LocalAlarm alarm) {
        // The same upsert as updateAlarm, so inserting an id that is already stored replaces that
        // alarm instead of adding a second one.
        updateAlarm(alarm);
    }
}
