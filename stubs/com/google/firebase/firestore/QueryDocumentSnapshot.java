// Stands in for Cloud Firestore (firebase-firestore), which is not served: a document in a query's result.
package com.google.firebase.firestore;

import org.json.JSONObject;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String id, JSONObject data) {
        super(id, data);
    }
}
