// Stands in for Firebase Realtime Database, not served: nodes are read from JSON files.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
