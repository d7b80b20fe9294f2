// Stands in for a library internal merged into the app (firebase-database WebSocketException); reached by no job.
package l4;

public class d_2 extends Exception {
}
