// Stands in for a library internal merged into the app (a Google UMP (consent) provider: the consent component's executor factory); reached by no job.
package consent;

public class ExecutorFactory {
    public ExecutorFactory(int kind, ConsentComponent component) {
    }
}
