// Stands in for a library internal merged into the app (the Google UMP (consent) component); reached by no job.
package consent;

public class ConsentComponent {
    public Object self;
    public Object applicationProvider;
    public Object contextProvider;
    public Object defaultProvider;
    public Object executorFactory;
    public Object executorProvider;
    public Object infoProvider;
    public Object lazyProvider;
    public Object preferencesProvider;
    public Object storeProvider;
    public Object formProvider;
    public Object consentProvider;
}
