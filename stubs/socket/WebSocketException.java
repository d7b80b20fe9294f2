// Stands in for a library internal merged into the app (firebase-database WebSocketException); reached by no job.
package socket;

public class WebSocketException extends Exception {
}
