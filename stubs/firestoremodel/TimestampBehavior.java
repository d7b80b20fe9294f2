// Stands in for a library internal merged into the app (Firestore ServerTimestampBehavior); reached by no job.
package firestoremodel;

public enum TimestampBehavior {
    NONE
}
