// Stands in for a library internal merged into the app (kotlinx.coroutines Incomplete); reached by no job.
package app.jobs;

public interface IncompleteState {
}
