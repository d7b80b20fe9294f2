// Stands in for a library internal merged into the app (a library callback interface); reached by no job.
package listeners;

public interface ResultListener {
}
