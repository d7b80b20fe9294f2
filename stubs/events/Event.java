// Stands in for a library internal merged into the app (firebase-database Event); reached by no job.
package events;

public class Event {
    public void a() {
    }
}
