// Stands in for a library internal merged into the app (a shared default value, identity unsure); reached by no job.
package shared;

public class SharedDefaults {
    public static SharedDefaults DEFAULT;
}
