// Stands in for a library internal merged into the app (Firestore DocumentViewChange.Type); reached by no job.
package change;

public enum ChangeType {
    ADDED, MODIFIED, REMOVED, METADATA
}
