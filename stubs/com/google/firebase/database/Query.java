// Stands in for Firebase Realtime Database, not served: nodes are read from JSON files.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A read of a node, optionally limited to the children whose child orderBy equals a value. A read
 * loads the node's file and reports on the main thread, as the real client does; a missing or
 * unreadable file is reported through onCancelled.
 */
public class Query {
    final String path;
    private final String orderBy;
    private final String value;

    Query(String path, String orderBy, String value) {
        this.path = path;
        this.orderBy = orderBy;
        this.value = value;
    }

    public Query orderByChild(String child) {
        return new Query(path, child, value);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            File file = new File(System.getProperty("torvevio.content", "stubs/content"), "database/" + path + ".json");
            Object value = new JSONTokener(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).nextValue();
            if (orderBy != null && this.value != null) {
                value = filter(value);
            }
            // A leaf node reads as null here, though the real client returns its value.
            DataSnapshot snapshot = new DataSnapshot(path, value instanceof JSONObject || value instanceof JSONArray ? value : null);
            handler.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            DatabaseError error = new DatabaseError(e.toString());
            handler.post(() -> listener.onCancelled(error));
        }
    }

    private Object filter(Object node) throws Exception {
        JSONObject kept = new JSONObject();
        for (DataSnapshot child : new DataSnapshot(path, node).getChildren()) {
            Object item = child.getValue();
            if (item instanceof JSONObject && value.equals(String.valueOf(((JSONObject) item).opt(orderBy)))) {
                kept.put(child.getKey(), item);
            }
        }
        return kept;
    }
}
