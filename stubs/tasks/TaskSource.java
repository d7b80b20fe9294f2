// Stands in for a library internal merged into the app (play-services-tasks TaskCompletionSource); reached by no job.
package tasks;

public class TaskSource {
}
