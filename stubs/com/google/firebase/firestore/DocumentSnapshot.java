// Stands in for Cloud Firestore (firebase-firestore), which is not served: one document of a
// collection file.
package com.google.firebase.firestore;

import com.google.gson.Gson;

import org.json.JSONObject;

public class DocumentSnapshot {
    private final String id;
    final JSONObject data;

    DocumentSnapshot(String id, JSONObject data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** Maps the document's fields onto the class's fields of the same names. */
    public <T> T toObject(Class<T> valueType) {
        return new Gson().fromJson(data.toString(), valueType);
    }
}
