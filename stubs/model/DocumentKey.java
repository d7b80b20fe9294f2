// Stands in for a library internal merged into the app (Firestore DocumentKey); reached by no job.
package model;

public class DocumentKey {
    public ResourcePath path;

    /**
     * Always null, unlike Firestore, which parses the name into a key.
     */
    public static DocumentKey fromName(String name) {
        return null;
    }
}
