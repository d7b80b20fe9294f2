// Stands in for a library internal merged into the app (Gson JsonIOException); reached by no job.
package parse;

public class TypeException extends RuntimeException {
    /**
     * Drops the message, unlike Gson's JsonIOException, which keeps it.
     */
    public TypeException(String message) {
    }
}
