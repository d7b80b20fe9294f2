// Stands in for a library internal merged into the app (androidx.concurrent CallbackToFutureAdapter.SafeFuture); reached by no job.
package app.futures;

public class WrappedFuture {
    public Delegate delegate;

    public interface Delegate {
        boolean cancel(boolean mayInterrupt);

        boolean set(Object value);

        boolean setException(Throwable throwable);
    }
}
