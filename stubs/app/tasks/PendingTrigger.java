// Stands in for a library internal merged into the app (gms measurement trigger uri); reached by no job.
package app.tasks;

public class PendingTrigger {
}
