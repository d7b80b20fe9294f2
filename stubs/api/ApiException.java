// Stands in for a library internal merged into the app (play-services-basement ApiException); reached by no job.
package api;

public class ApiException extends Exception {
    public Status status;

    public static class Status {
        public int statusCode;
    }
}
