// Stands in for Cloud Firestore (firebase-firestore), which is not served: collection "x" is the
// file firestore/x.json (a JSON array of documents) under the directory named by system property
// torvevio.content (default stubs/content). Field b is a library internal merged into the app.
package com.google.firebase.firestore;

import model.DatabaseId;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    public DatabaseId b;

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
