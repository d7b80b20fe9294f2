// Stands in for a library internal merged into the app (Firebase Timestamp); reached by no job.
package time;

public class TimestampValue {
    /**
     * Ignores both values, while Timestamp throws on out-of-range nanoseconds.
     */
    public TimestampValue(long seconds, int nanoseconds) {
    }
}
