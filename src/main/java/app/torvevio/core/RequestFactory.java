/*
 * Builds a new ConsentRequest on each get call from a BackgroundRunner, a Prefs and a
 * ConsentStore. Despite its name, contextProvider must yield the BackgroundRunner.
 * schedulerProvider is cast to PrefsFactory and called directly rather than through Provider.get,
 * so any other provider kind there throws ClassCastException.
 */
package app.torvevio.core;

import app.quotes.Prefs;

import work.progress.ConsentRequest;

public final class RequestFactory implements Factory {
    public final Provider contextProvider;
    public final Provider schedulerProvider;
    public final Provider storeProvider;

    public RequestFactory(InstanceProvider contextProvider, InstanceProvider schedulerProvider, InstanceProvider storeProvider) {
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final ConsentRequest get() {
        BackgroundRunner runner = (BackgroundRunner) this.contextProvider.get();
        Prefs prefs = ((PrefsFactory) this.schedulerProvider).get();
        return new ConsentRequest(runner, prefs, (ConsentStore) this.storeProvider.get(), 16, 0);
    }
}
