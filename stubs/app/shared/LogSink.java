// Stands in for a library internal merged into the app (firebase-database log sink); reached by no job.
package app.shared;

public interface LogSink {
    Object minLevel = null;

    void write(app.log.LogLevel level, String tag, String message, long timestamp);
}
