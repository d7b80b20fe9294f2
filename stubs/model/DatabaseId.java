// Stands in for a library internal merged into the app (Firestore DatabaseId); reached by no job.
package model;

public class DatabaseId {
    public String projectId;
    public String database;

    public String project;

    public DatabaseId() {
    }

    public DatabaseId(String project, String database) {
    }
}
