// Stands in for a library internal merged into the app (a result callback, identity unsure); reached by no job.
package async;

public interface ResultCallback {
}
