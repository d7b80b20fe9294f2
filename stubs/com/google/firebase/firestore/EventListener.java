// Stands in for Cloud Firestore (firebase-firestore), which is not served.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
