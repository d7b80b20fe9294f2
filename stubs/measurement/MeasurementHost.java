// Stands in for a library internal merged into the app (gms measurement host); reached by no job.
package measurement;

public class MeasurementHost {
    public MeasurementLogger logger;

    public static void checkInitialized(Object component) {
    }
}
