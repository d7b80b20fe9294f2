// Stands in for a library internal merged into the app (gms Preconditions); reached by no job.
package app.torvevio.core;

public final class NotificationHelper {
    public static Object checkNotNull(Object value) {
        return value;
    }

    public static void requireContext(android.content.Context context) {
    }
}
