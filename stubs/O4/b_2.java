// Stands in for FirebaseRemoteConfig (not served), under the name R8 gave it: fetches nothing; no logic.
package O4;

import java.util.concurrent.Executor;

public final class b_2 {
    public final Executor c = Runnable::run;

    public void f() {
    }

    /** fetchAndActivate: a task that never completes. */
    public b_2 a() {
        return this;
    }

    /** addOnCompleteListener(Activity, listener). */
    public void c(Object activity, Object listener) {
    }
}
