// Stands in for a library internal merged into the app (gms measurement intent action); reached by no job.
package app.tasks;

public class IntentAction {
    public app.torvevio.core.DispatchWrapper dispatchWrapper;
}
