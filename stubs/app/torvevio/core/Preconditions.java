// Stands in for a library internal merged into the app (Glide Preconditions); reached by no job.
package app.torvevio.core;

public final class Preconditions {
    public static Object checkNotNull(Object value, String message) {
        return value;
    }
}
