// Stands in for a library internal merged into the app (Firestore FieldTransform); reached by no job.
package mutation;

import model.FieldPath;

public class FieldTransform {
    public FieldTransform(FieldPath fieldPath, ServerTimestampOperation operation) {
    }
}
