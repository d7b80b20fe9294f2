// Stands in for a library internal merged into the app (Remote Config FirebaseRemoteConfigClientException); reached by no job.
package errors;

public class ConfigException extends Exception {
    /**
     * Message and cause are dropped, unlike the real exception.
     */
    public ConfigException(String message, Throwable cause) {
    }
}
