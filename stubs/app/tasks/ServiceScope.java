// Stands in for a library internal merged into the app (gms measurement service scope); reached by no job.
package app.tasks;

public class ServiceScope {
}
