// Stands in for a library internal merged into the app (firebase-database Index); reached by no job.
package snapshot;

public class NodeOrdering {
}
