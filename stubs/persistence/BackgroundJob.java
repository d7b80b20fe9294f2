// Stands in for a library internal merged into the app (Firestore background job); reached by no job.
package persistence;

public interface BackgroundJob {
    void run();
}
