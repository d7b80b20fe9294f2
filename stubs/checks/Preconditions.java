// Stand-in for a library Preconditions helper merged into the app under this name (TaskRunnable case 10); no job reaches it.
package checks;

public final class Preconditions {

    /**
     * Null passes through here; the library's checkNotNull throws NullPointerException.
     */
    public static Object checkNotNull(Object object) {
        return object;
    }
}
