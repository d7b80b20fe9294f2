// Stands in for a library internal merged into the app (firebase-database Path); reached by no job.
package path;

public class NodePath {
}
