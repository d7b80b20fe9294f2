// Stands in for a library internal merged into the app (Gson JsonIOException); reached by no job.
package errors;

public class ObjectCreationException extends RuntimeException {
    public ObjectCreationException(String message) {
        super(message);
    }
}
