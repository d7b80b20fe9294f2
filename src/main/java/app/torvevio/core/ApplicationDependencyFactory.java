/*
 * Creates a new AppInfo on each get call from the Application that applicationProvider gives and
 * the ConsentStore that consentProvider gives. Despite its name, consentProvider must supply a
 * ConsentStore, or the cast fails.
 */
package app.torvevio.core;

import android.app.Application;

public final class ApplicationDependencyFactory implements Factory {
    public final Provider applicationProvider;
    public final Provider consentProvider;

    public ApplicationDependencyFactory(InstanceProvider applicationProvider, InstanceProvider consentProvider) {
        this.applicationProvider = applicationProvider;
        this.consentProvider = consentProvider;
    }

    @Override
    public final AppInfo get() {
        Application application = (Application) this.applicationProvider.get();
        return new AppInfo(application, (ConsentStore) this.consentProvider.get());
    }
}
