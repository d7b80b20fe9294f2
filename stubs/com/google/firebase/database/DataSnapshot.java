// Stands in for Firebase Realtime Database, not served: nodes are read from JSON files.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A node's value: a JSONObject or JSONArray for a parent, a String, Number or Boolean for a leaf.
 * getValue(Class) fills the class's public fields from the object's keys, as the real mapper does.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String childKey = keys.next();
                children.add(new DataSnapshot(childKey, object.opt(childKey)));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    children.add(new DataSnapshot(String.valueOf(i), array.opt(i)));
                }
            }
        }
        return children;
    }

    /**
     * Returns the raw JSONObject or JSONArray for a parent, where the real snapshot gives a Map or
     * List.
     */
    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof JSONObject)) {
            return null;
        }
        try {
            JSONObject object = (JSONObject) value;
            T result = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getFields()) {
                if (!object.has(field.getName())) {
                    continue;
                }
                // Fills only int, long, double, boolean and String fields; the real mapper also
                // converts nested objects, lists and boxed types.
                Class<?> type = field.getType();
                if (type == int.class) {
                    field.setInt(result, object.getInt(field.getName()));
                } else if (type == long.class) {
                    field.setLong(result, object.getLong(field.getName()));
                } else if (type == double.class) {
                    field.setDouble(result, object.getDouble(field.getName()));
                } else if (type == boolean.class) {
                    field.setBoolean(result, object.getBoolean(field.getName()));
                } else if (type == String.class) {
                    field.set(result, object.getString(field.getName()));
                }
            }
            return result;
        } catch (Exception e) {
            throw new DatabaseException(e.toString());
        }
    }
}
