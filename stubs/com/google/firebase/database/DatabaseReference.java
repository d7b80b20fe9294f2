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
 * A node of the database. A read loads the node's file and reports on the main thread, as the
 * real client does; a missing or unreadable file is reported through onCancelled.
 */
public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            File file = new File(System.getProperty("torvevio.content", "stubs/content"), "database/" + path + ".json");
            Object value = new JSONTokener(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).nextValue();
            DataSnapshot snapshot = new DataSnapshot(path, value instanceof JSONObject || value instanceof JSONArray ? value : null);
            handler.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            DatabaseError error = new DatabaseError(e.toString());
            handler.post(() -> listener.onCancelled(error));
        }
    }
}
