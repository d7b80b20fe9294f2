// Stands in for a library internal merged into the app (firebase-database WebSocket message runnable); reached by no job.
package app.sync;

public class ConnectionTask implements Runnable {
    public ConnectionTask(connection.ConnectionHandler handler, String message, int kind) {
    }

    @Override
    public void run() {
    }
}
