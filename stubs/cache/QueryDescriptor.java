// Stands in for a library internal merged into the app (firebase-database QuerySpec); reached by no job.
package cache;

public class QueryDescriptor {
    public Params params;
    public app.sync.NodePath path;

    public static class Params {
        public snapshot.NodeOrdering ordering;

        public boolean loadsAllData() {
            return false;
        }
    }
}
