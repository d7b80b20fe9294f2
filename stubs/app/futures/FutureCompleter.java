// Stands in for a library internal merged into the app (androidx.concurrent CallbackToFutureAdapter.Completer); reached by no job.
package app.futures;

public class FutureCompleter {
    public boolean attempted;
    public WrappedFuture future;
    public Object tag;
    public Object cancellationFuture;
}
