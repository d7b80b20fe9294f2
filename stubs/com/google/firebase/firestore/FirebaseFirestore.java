// Stands in for a library internal merged into the app (Firestore FirebaseFirestore); reached by no job.
package com.google.firebase.firestore;

import model.DatabaseId;

public class FirebaseFirestore {
    public DatabaseId b;
}
