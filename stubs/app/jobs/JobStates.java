// Stands in for a library internal merged into the app (kotlinx.coroutines JobSupportKt); reached by no job.
package app.jobs;

public final class JobStates {
    /**
     * Always null here; kotlinx returns the given state itself unless it is boxed.
     */
    public static Object unboxState(Object state) {
        return null;
    }
}
