// Stands in for a library internal merged into the app (grpc AtomicBackoff.State, a backoff value); reached by no job.
package retry;

public class BackoffState {
    public long a;
    public AtomicBackoff b;
}
