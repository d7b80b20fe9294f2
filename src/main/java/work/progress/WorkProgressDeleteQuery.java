/*
 * Supplies the delete SQL for WorkProgress: queryKind 0 removes the rows of one work_spec_id bound
 * as the single parameter, and any other value removes every row.
 */
package work.progress;

import db.Database;

public final class WorkProgressDeleteQuery extends statement.SqlStatement {
    public final int queryKind;

    public WorkProgressDeleteQuery(Database database, int queryKind) {
        super(database);
        this.queryKind = queryKind;
    }

    @Override // statement.SqlStatement
    public String createQuery() {
        switch (this.queryKind) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
