// Stands in for a library internal merged into the app (WorkManager WorkProgressDao insert statement); reached by no job.
package work.progress;

public class BoundStatement {
    public BoundStatement(TypedHolder owner, db.Database database, int kind) {
    }
}
