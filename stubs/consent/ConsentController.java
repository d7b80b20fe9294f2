// Stands in for a Google UMP consent SDK internal merged into the app (used in app.torvevio.core); reached by no job.
package consent;

import android.app.Application;
import android.os.Handler;

import app.torvevio.core.AppInfo;
import app.torvevio.core.BackgroundRunner;
import app.torvevio.core.ConsentClient;
import app.torvevio.core.ConsentContext;
import app.torvevio.core.ConsentStore;
import app.torvevio.core.SerialExecutor;
import work.progress.ConsentRequest;

public class ConsentController {
    public ConsentController(Application application, ConsentContext context, Handler handler, SerialExecutor executor, ConsentStore store, ConsentClient client, AppInfo appInfo, ConsentRequest request, BackgroundRunner runner) {
    }
}
