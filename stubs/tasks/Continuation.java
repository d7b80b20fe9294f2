// Stands in for a library internal merged into the app (gms tasks Continuation); reached by no job.
package tasks;

public interface Continuation {
    Object then(Task task);
}
