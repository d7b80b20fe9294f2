// Stands in for a library internal merged into the app (Firestore util Assert); reached by no job.
package values;

public class Assert {
    /**
     * Never throws, unlike Firestore's Assert, which throws on failure.
     */
    public static void hardAssert(boolean condition, String message) {
    }

    public static void fail(String format, Object... args) {
    }

    public static void hardAssert(boolean condition, String format, Object... args) {
    }
}
