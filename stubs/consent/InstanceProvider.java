// Stands in for a library internal merged into the app (a Google UMP (consent) provider); reached by no job.
package consent;

import android.app.Application;

public class InstanceProvider {
    public InstanceProvider(Application application) {
    }
}
