// Stands in for a library internal merged into the app (Gson JsonIOException); reached by no job.
package json;

public class JsonIOException extends RuntimeException {
    public JsonIOException(String message) {
        super(message);
    }
}
