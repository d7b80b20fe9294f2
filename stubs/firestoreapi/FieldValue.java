// Stands in for a library internal merged into the app (Firestore FieldValue); reached by no job.
package firestoreapi;

public class FieldValue {
    /**
     * Null here; Firestore's sentinels name their method, as "FieldValue.delete()".
     */
    public String methodName() {
        return null;
    }
}
