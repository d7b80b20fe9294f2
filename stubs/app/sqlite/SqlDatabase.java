// Stands in for a library internal merged into the app (a sqlite database (unsure library)); reached by no job.
package app.sqlite;

public interface SqlDatabase {
    void configure(Object config);
}
