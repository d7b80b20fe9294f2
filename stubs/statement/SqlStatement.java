// Stands in for a library internal merged into the app (Room SharedSQLiteStatement); reached by no job.
package statement;

public abstract class SqlStatement {
    /**
     * Ignores the database argument.
     */
    public SqlStatement(db.Database database) {
    }

    public abstract String createQuery();
}
