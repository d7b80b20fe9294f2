// Stands in for a library internal merged into the app (firebase-database WebSocket message); reached by no job.
package socket;

public class Message {
}
