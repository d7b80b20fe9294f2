// Stands in for a library internal merged into the app (play-services-ads view signals); reached by no job.
package signals;

public interface ViewSignalProvider {
    Object getViewSignals();
}
