// Stands in for Cloud Firestore (firebase-firestore), which is not served: a collection file.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path, null, Query.Direction.ASCENDING, Long.MAX_VALUE, null, null, null);
    }
}
