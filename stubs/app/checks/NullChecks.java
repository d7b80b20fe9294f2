// Stands in for a library internal merged into the app (kotlin Intrinsics); reached by no job.
package app.checks;

public final class NullChecks {
    /**
     * Never throws here, unlike Kotlin's Intrinsics, which throws on a null value.
     */
    public static void checkParameter(Object value, String name) {
    }
}
