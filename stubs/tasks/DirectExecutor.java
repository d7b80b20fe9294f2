// Stands in for a library internal merged into the app (gms tasks direct executor); reached by no job.
package tasks;

public class DirectExecutor {
}
