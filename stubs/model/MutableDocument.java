// Stands in for a library internal merged into the app (Firestore MutableDocument); reached by no job.
package model;

public class MutableDocument implements Document {
    public DocumentKey key;
}
