// Stands in for a library internal merged into the app (firebase-database DatabaseError); reached by no job.
package database;

public class DbError {
    public int code;

    /**
     * Null here; DatabaseError.fromStatus always returns an error.
     */
    public static DbError fromStatus(String status, String reason) {
        return null;
    }
}
