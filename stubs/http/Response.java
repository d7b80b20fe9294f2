// Stands in for a library internal merged into the app (okhttp Response); reached by no job.
package http;

public class Response {
    public int code;
    public Body body;

    public static class Body {
        public byte[] bytes() {
            return null;
        }
    }
}
