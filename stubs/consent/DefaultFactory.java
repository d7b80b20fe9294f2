// Stands in for a library internal merged into the app (a Google UMP (consent) provider); reached by no job.
package consent;

public class DefaultFactory {
    public static DefaultFactory INSTANCE;
}
