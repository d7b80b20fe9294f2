// Stands in for a library internal merged into the app (gms tasks TaskExecutors); reached by no job.
package X2;

public final class k_2 {
    public static tasks.DirectExecutor b;
}
