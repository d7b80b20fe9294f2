// Stands in for a library internal merged into the app (firebase-database PriorityIndex); reached by no job.
package index;

public class DefaultIndex extends Index {
    /**
     * Never set here, so null, unlike PriorityIndex's eagerly created instance.
     */
    public static DefaultIndex INSTANCE;
}
