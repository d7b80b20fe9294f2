// Stands in for a Google UMP consent SDK internal merged into the app (used in app.torvevio.core); reached by no job.
package work.progress;

import app.quotes.Prefs;
import app.torvevio.core.BackgroundRunner;
import app.torvevio.core.ConsentStore;

public class ConsentRequest {
    public ConsentRequest(BackgroundRunner runner, Prefs prefs, ConsentStore store, int kind, int flags) {
    }
}
