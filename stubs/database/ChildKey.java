// Stands in for a library internal merged into the app (firebase-database ChildKey); reached by no job.
package database;

public class ChildKey {
}
