// Stands in for a library internal merged into the app (gms measurement log sink); reached by no job.
package app.tasks;

public interface LogSink {
}
