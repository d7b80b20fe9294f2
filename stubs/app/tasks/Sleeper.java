// Stands in for a library internal merged into the app (Firebase Storage Sleeper); reached by no job.
package app.tasks;

public class Sleeper {
}
