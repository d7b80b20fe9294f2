// Stands in for a library internal merged into the app (gms measurement consent type); reached by no job.
package app.tasks;

public enum ConsentType {
}
