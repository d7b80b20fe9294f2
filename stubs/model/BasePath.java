// Stands in for a library internal merged into the app (Firestore BasePath); reached by no job.
package model;

public class BasePath {
    public boolean isEmpty() {
        return false;
    }

    public BasePath append(String segment) {
        return null;
    }
}
