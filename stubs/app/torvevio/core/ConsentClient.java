// Stands in for a Google UMP consent SDK internal merged into the app (app.torvevio.core factories); reached by no job.
package app.torvevio.core;

public class ConsentClient {
}
