// Stands in for a library internal merged into the app (Kotlin Intrinsics); reached by no job.
package checks;

public final class NullChecks {
    /**
     * Null passes silently here; Kotlin's Intrinsics.checkNotNull throws NullPointerException.
     */
    public static void checkNotNull(Object value, String name) {
    }
}
