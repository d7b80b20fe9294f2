// Stands in for a library internal merged into the app (an executor provider); reached by no job.
package app.torvevio.core;

public final class Threads {
    public static SerialExecutor backgroundExecutor;
    public static android.os.Handler mainHandler;
}
