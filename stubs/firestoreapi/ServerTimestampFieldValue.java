// Stands in for a library internal merged into the app (Firestore FieldValue.serverTimestamp() sentinel); reached by no job.
package firestoreapi;

public class ServerTimestampFieldValue extends FieldValue {
}
