// Stands in for library internals merged into the app (Glide Preconditions and gms Preconditions); reached by no job.
package app.torvevio.core;

public final class Preconditions {
    /**
     * Null passes through unchanged here; Preconditions.checkNotNull throws NullPointerException.
     */
    public static Object checkNotNull(Object value, String message) {
        return value;
    }

    public static Object checkNotNull(Object value) {
        return value;
    }

    public static void requireContext(android.content.Context context) {
    }
}
