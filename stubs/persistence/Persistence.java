// Stands in for a library internal merged into the app (Firestore Persistence); reached by no job.
package persistence;

public class Persistence {
    public void runTransaction(String action, Runnable operation) {
    }
}
