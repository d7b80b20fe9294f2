// Stands in for a library internal merged into the app (firebase-database DatabaseReference); reached by no job.
package database;

public class DbReference {
    public DbReference(app.sync.Repository repo, app.sync.NodePath path) {
    }
}
