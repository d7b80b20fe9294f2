// Stands in for a library internal merged into the app (firebase-database QuerySpec); reached by no job.
package spec;

public class QuerySpec {
}
