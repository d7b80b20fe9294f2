/*
 * Defers one of three state updates, chosen by phase, to whichever thread runs it. Phase 0 stores
 * a key and, when a name is given, a new I0_2 built from the id, class name and name into the z
 * object of an f0_2 owner. Phase 1 passes all four values to v0_2.R. Any other phase removes the
 * screen name and class from a Bundle, builds a "screen_view" event from it through F, and hands
 * that event and both I0_2 values to J0_2.G. All fields are fixed at construction, and their types
 * depend on phase.
 */
package app.tasks;

import android.os.Bundle;

import S2.I0_2;
import S2.J0_2;
import S2.f0_2;
import S2.k1_2;
import S2.v0_2;

public final class EventTask implements Runnable {
    public final Object owner;
    public final Object data;
    public final Object value;
    public final Object okHttpClient;
    public final long initializer;
    public final int phase;

    /**
     * The arguments come in a different order from the fields: the third argument is stored in
     * okHttpClient and the fourth in data, and run() casts each one differently per phase.
     */
    public EventTask(Object owner, Object value, Object okHttpClient, Object data, long initializer, int phase) {
        this.phase = phase;
        this.value = value;
        this.okHttpClient = okHttpClient;
        this.data = data;
        this.initializer = initializer;
        this.owner = owner;
    }

    @Override
    public final void run() {
        I0_2 screen = null;
        int phase = this.phase;
        Object data = this.data;
        Object okHttpClient = this.okHttpClient;
        Object value = this.value;
        Object owner = this.owner;
        switch (phase) {
            case 0: {
                String name = (String) value;
                k1_2 service;
                String key;
                // With no name, a stored e0 that differs from the key leaves everything unchanged.
                // An absent or equal e0 lets the key be stored and d0 be cleared to null.
                if (name == null) {
                    service = ((f0_2) owner).z;
                    key = (String) okHttpClient;
                    service.m().u();
                    String current = service.e0;
                    if (current != null && !current.equals(key)) {
                        return;
                    }
                } else {
                    String className = (String) data;
                    long id = this.initializer;
                    screen = new I0_2(id, className, name);
                    service = ((f0_2) owner).z;
                    key = (String) okHttpClient;
                    service.m().u();
                    String current = service.e0;
                    if (current != null) {
                        current.equals(key);
                    }
                }
                // d0 receives the I0_2 built above, or null when no name was given.
                service.e0 = key;
                service.d0 = screen;
                return;
            }
            case 1:
                ((v0_2) owner).R((String) value, (String) okHttpClient, data, this.initializer);
                return;
            default: {
                J0_2 screenService = (J0_2) owner;
                Bundle params = (Bundle) value;
                I0_2 firstScreen = (I0_2) okHttpClient;
                I0_2 secondScreen = (I0_2) data;
                // A null bundle skips the removal and is passed to F as it is.
                if (params != null) {
                    params.remove("screen_name");
                    params.remove("screen_class");
                }

                Bundle event = screenService.t().F("screen_view", params, null, false);
                screenService.G(firstScreen, secondScreen, this.initializer, true, event);
                return;
            }
        }
    }
}
