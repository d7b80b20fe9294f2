// Stands in for a Google UMP consent SDK internal merged into the app (used in app.torvevio.core); reached by no job.
package app.torvevio.core;

public class ConsentContext {
}
