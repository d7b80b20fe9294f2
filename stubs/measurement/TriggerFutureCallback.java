// Stands in for a library internal merged into the app (gms measurement trigger future callback; WorkItem also
// reads a firebase-database WebSocketConnection from its B); reached by no job.
package measurement;

public class TriggerFutureCallback {
    public Object A;
    public Object B;

    public void v(Throwable throwable) {
    }
}
