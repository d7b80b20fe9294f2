// Stand-in for a Firestore online-state comparison merged into the app under this name (TaskRunnable case 2); no job reaches it.
package states;

public final class StateMatcher {

    public static boolean matches(Object state, int value) {
        return false;
    }
}
