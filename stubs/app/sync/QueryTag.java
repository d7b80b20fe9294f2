// Stands in for a library internal merged into the app (firebase-database Tag); reached by no job.
package app.sync;

public class QueryTag {
}
