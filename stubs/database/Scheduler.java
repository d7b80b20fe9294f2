// Stands in for a library internal merged into the app (firebase-database scheduler); reached by no job.
package database;

public class Scheduler {
    public Object h;
}
