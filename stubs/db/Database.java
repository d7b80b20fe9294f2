// Stands in for a library internal merged into the app (Room RoomDatabase); reached by no job.
package db;

public class Database {
}
