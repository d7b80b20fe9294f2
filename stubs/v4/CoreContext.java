// Stands in for a library internal merged into the app (a core context, identity unsure); reached by no job.
package v4;

public class CoreContext {
}
