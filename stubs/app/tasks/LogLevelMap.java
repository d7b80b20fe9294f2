// Stands in for a library internal merged into the app (gms measurement log level switch map); reached by no job.
package app.tasks;

public final class LogLevelMap {
    public static int[] levels;
}
