// Stands in for a library internal merged into the app (Firestore DocumentViewChange); reached by no job.
package change;

import model.Document;

public class DocumentChange {
    public ChangeType type;
    public Document document;

    public DocumentChange(ChangeType type, Document document) {
    }
}
