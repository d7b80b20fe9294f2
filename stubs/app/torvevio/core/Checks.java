// Stands in for a library internal merged into the app (Gson $Gson$Preconditions); reached by no job.
package app.torvevio.core;

public final class Checks {
    /**
     * A false condition passes silently here; Gson throws IllegalArgumentException.
     */
    public static void checkArgument(boolean condition) {
    }
}
