// Stands in for Firebase Realtime Database, not served: nodes are read from JSON files.
package com.google.firebase.database;

/**
 * A node of the database; reading it is a {@link Query} without a filter.
 */
public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path, null, null);
    }
}
