// Stands in for a library internal merged into the app (firebase-database Utilities.hardAssert); reached by no job.
package util;

public final class Checks {
    /**
     * Never throws, unlike hardAssert, which throws on a false condition.
     */
    public static void check(String message, boolean condition) {
    }
}
