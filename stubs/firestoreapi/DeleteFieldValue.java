// Stands in for a library internal merged into the app (Firestore FieldValue.delete() sentinel); reached by no job.
package firestoreapi;

public class DeleteFieldValue extends FieldValue {
}
