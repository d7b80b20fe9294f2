// Stands in for a library internal merged into the app (a Google UMP (consent) provider); reached by no job.
package inject;

public class BaseProvider {
}
