// Stands in for a library internal merged into the app (Remote Config RolloutAssignment.Builder); reached by no job.
package rollouts;

public class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public int setFlags;

    /**
     * Gives null, unlike the library builder, which returns an assignment.
     */
    public RolloutAssignment build() {
        return null;
    }
}
