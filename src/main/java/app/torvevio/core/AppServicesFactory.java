/*
 * Builds a new ConsentController on every get call. The application, consent context, consent
 * store, client and background runner come from its providers, and the shared main-thread handler
 * and background executor come from Threads. consentProvider and requestProvider are not read
 * through Provider.get: they are cast to ApplicationDependencyFactory and RequestFactory and asked
 * directly for an AppInfo and a ConsentRequest, so wiring any other provider kind there throws
 * ClassCastException.
 */
package app.torvevio.core;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.internal.ads.Ou;

import consent.ConsentController;

public final class AppServicesFactory implements Factory {
    public final Provider applicationProvider;
    public final Provider clientProvider;
    public final Provider consentProvider;
    public final Provider contextProvider;
    public final Provider requestProvider;
    public final Provider settingsProvider;
    public final Provider storeProvider;

    /**
     * Parameter order differs from field order, so callers must follow this argument order:
     * settingsProvider must yield a ConsentStore and storeProvider a BackgroundRunner.
     */
    public AppServicesFactory(InstanceProvider applicationProvider, InstanceProvider contextProvider, InstanceProvider settingsProvider, InstanceProvider clientProvider, InstanceProvider consentProvider, InstanceProvider requestProvider, InstanceProvider storeProvider) {
        this.applicationProvider = applicationProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.consentProvider = consentProvider;
        this.requestProvider = requestProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final ConsentController get() {
        Application application = (Application) this.applicationProvider.get();
        ConsentContext consentContext = (ConsentContext) this.contextProvider.get();
        Handler handler = Threads.mainHandler;
        Ou.a1(handler);
        SerialExecutor executor = Threads.backgroundExecutor;
        Ou.a1(executor);
        return new ConsentController(application, consentContext, handler, executor, (ConsentStore) this.settingsProvider.get(), (ConsentClient) this.clientProvider.get(), ((ApplicationDependencyFactory) this.consentProvider).get(), ((RequestFactory) this.requestProvider).get(), (BackgroundRunner) this.storeProvider.get());
    }
}
