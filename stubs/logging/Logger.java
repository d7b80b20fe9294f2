// Stand-in for Firestore's internal Logger merged into the app under this name (TaskRunnable case 2); no job reaches it.
package logging;

public final class Logger {

    public static void log(int level, String tag, String message) {
    }
}
