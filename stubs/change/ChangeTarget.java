// Stands in for a Google UMP consent SDK internal merged into the app (app.torvevio.core factories); reached by no job.
package change;

public class ChangeTarget {
}
