// Stands in for a library internal merged into the app (firebase-database Path); reached by no job.
package dbcore;

public class NodePath {
}
