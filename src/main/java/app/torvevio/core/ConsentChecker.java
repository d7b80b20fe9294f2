/*
 * Reports whether consent is given: until ready becomes true the answer is always false, and after
 * that the answer comes from consent_status in the store's shared preferences.
 */
package app.torvevio.core;

import consent.ConsentController;

public final class ConsentChecker {
    public final Object lock = new Object();
    public boolean ready = false;
    public final ConsentStore prefs;
    public final ConsentController settings;

    public ConsentChecker(ConsentStore prefs, ConsentController settings) {
        this.prefs = prefs;
        this.settings = settings;
    }

    public final boolean isConsentGiven() {
        boolean isReady;
        // Only the ready flag is read under the lock; the preference read happens outside it.
        synchronized (this.lock) {
            isReady = this.ready;
        }
        int status;
        if (!isReady) {
            status = 0;
        } else {
            status = this.prefs.sharedPreferences.getInt("consent_status", 0);
        }
        // Only statuses 1 and 3 count as given; a missing key reads as 0 and so counts as not
        // given.
        return status == 1 || status == 3;
    }
}
