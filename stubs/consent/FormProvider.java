// Stands in for a library internal merged into the app (a Google UMP (consent) provider); reached by no job.
package consent;

public class FormProvider {
    public FormProvider(InstanceProvider application, ValueProvider defaults, ValueProvider context,
            ValueProvider executor, ValueProvider info, StoreProvider store, ValueProvider lazy) {
    }
}
