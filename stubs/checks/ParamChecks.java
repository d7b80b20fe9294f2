// Stands in for a library internal merged into the app (kotlin Intrinsics.checkNotNullParameter); reached by no job.
package checks;

public final class ParamChecks {
    /**
     * Null passes silently here; Kotlin's checkNotNullParameter throws.
     */
    public static void requireParam(Object value, String name) {
    }
}
