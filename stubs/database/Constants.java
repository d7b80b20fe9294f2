// Stands in for a library internal merged into the app (firebase-database Constants); reached by no job.
package database;

public final class Constants {
    public static ChildKey a;
}
