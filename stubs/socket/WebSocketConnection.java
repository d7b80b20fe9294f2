// Stands in for a library internal merged into the app (firebase-database WebSocketConnection); reached by no job.
package socket;

public class WebSocketConnection {
    public boolean c;
    public Object e;
    public logging.LogWrapper j;

    public static void a(WebSocketConnection connection) {
    }

    public void e() {
    }

    public void b(String message) {
    }

    public void d(int frameCount) {
    }
}
