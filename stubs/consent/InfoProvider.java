// Stands in for a library internal merged into the app (a Google UMP (consent) provider); reached by no job.
package consent;

public class InfoProvider {
    public InfoProvider(InstanceProvider application, ValueProvider context) {
    }
}
