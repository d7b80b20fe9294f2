// Stand-in for Firebase Storage's ActivityLifecycleListener merged into the app under this name (TaskRunnable case 10); no job reaches it.
package lifecycle;

public final class ActivityLifecycleTracker {

    public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

    public void remove(Object listener) {
    }
}
