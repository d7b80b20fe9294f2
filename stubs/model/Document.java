// Stands in for a library internal merged into the app (Firestore Document); reached by no job.
package model;

public interface Document {
}
