// Stands in for a library internal merged into the app (gms measurement logger); reached by no job.
package measurement;

public class MeasurementLogger {
    public Channel warning;

    public static class Channel {
        public void log(Object value, String message) {
        }
    }
}
