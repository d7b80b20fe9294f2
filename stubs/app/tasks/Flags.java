// Stands in for a library internal merged into the app (gms measurement flags); reached by no job.
package app.tasks;

public final class Flags {
    public static Object REGISTER_TRIGGER_RETRY;
}
