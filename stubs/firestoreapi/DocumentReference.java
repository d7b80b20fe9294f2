// Stands in for a library internal merged into the app (Firestore DocumentReference); reached by no job.
package firestoreapi;

import com.google.firebase.firestore.FirebaseFirestore;

import model.DocumentKey;

public class DocumentReference {
    public FirebaseFirestore firestore;
    public DocumentKey key;
}
