// Stands in for a library internal merged into the app (firebase-database ChildKey); reached by no job.
package snapshot;

public class NodeKey {
}
