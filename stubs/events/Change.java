// Stands in for a library internal merged into the app (firebase-database Change); reached by no job.
package events;

public class Change {
    public int eventType;
    public index.IndexedNode node;
    public index.ChildKey childKey;
    public index.ChildKey previousName;

    /**
     * Arguments are not stored, unlike firebase-database's Change.
     */
    public Change(int eventType, index.IndexedNode node, index.ChildKey childKey, index.ChildKey previousName) {
    }
}
