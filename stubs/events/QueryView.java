// Stands in for a library internal merged into the app (firebase-database QuerySpec); reached by no job.
package events;

public class QueryView {
    public Params params;

    public static class Params {
        public index.Index index;
    }
}
