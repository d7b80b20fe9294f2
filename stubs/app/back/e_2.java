// Stands in for a library internal merged into the app (material MaterialBackOrchestrator.Api34BackCallbackDelegate); reached by no job.
package app.back;

public class e_2 extends OnBackHelper {
}
