// Stands in for a library internal merged into the app (gms measurement event recorder); reached by no job.
package measurement;

public class EventRecorder {
    public MeasurementHost host;

    public Scheduler scheduler() {
        return null;
    }

    public static class Scheduler {
        public void post(Runnable runnable) {
        }
    }
}
