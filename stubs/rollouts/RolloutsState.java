// Stands in for a library internal merged into the app (Remote Config RolloutsState); reached by no job.
package rollouts;

public class RolloutsState {
    /**
     * Ignores the set, unlike the library, which keeps the assignments.
     */
    public RolloutsState(java.util.Set assignments) {
    }
}
