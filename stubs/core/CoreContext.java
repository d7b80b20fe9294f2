// Stands in for a library internal merged into the app (a core context, identity unsure); reached by no job.
package core;

public class CoreContext {
}
