// Stands in for a library internal merged into the app (firebase-database EventRegistration); reached by no job.
package dbcore;

public interface EventRegistration {
    boolean respondsTo(int eventType);

    Object createEvent(events.Change change, events.QueryView query);
}
