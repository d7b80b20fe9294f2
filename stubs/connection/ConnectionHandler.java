// Stands in for a library internal merged into the app (firebase-database WebSocket connection handler); reached by no job.
package connection;

public class ConnectionHandler {
}
