// Stands in for a library internal merged into the app (Firestore DocumentReference); reached by no job.
package firestoremodel;

public class DocumentRef {
    public DocumentRef(model.DocumentKey key, com.google.firebase.firestore.FirebaseFirestore firestore) {
    }
}
