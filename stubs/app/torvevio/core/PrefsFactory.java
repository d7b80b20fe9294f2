// Stands in for a Google UMP consent SDK internal merged into the app (used in app.torvevio.core); reached by no job.
package app.torvevio.core;

import app.quotes.Prefs;

public class PrefsFactory implements Factory {
    @Override
    public Prefs get() {
        return null;
    }
}
