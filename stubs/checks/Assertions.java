// Stands in for a library internal merged into the app (Firestore util.Assert); reached by no job.
package checks;

public final class Assertions {
    /**
     * Both return silently here; Firestore's Assert throws AssertionError.
     */
    public static void check(boolean condition, String message) {
    }

    public static void fail(String format, Object... args) {
    }
}
