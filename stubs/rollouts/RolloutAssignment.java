// Stands in for a library internal merged into the app (Remote Config RolloutAssignment); reached by no job.
package rollouts;

public class RolloutAssignment {
    public static int ID;
}
