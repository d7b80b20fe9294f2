// Stands in for a library internal merged into the app (Firestore Logger); reached by no job.
package work.progress;

public final class DebugLog {
    /**
     * Logs nothing here, unlike Firestore's Logger.
     */
    public static void log(int level, String tag, String format, Object... args) {
    }
}
