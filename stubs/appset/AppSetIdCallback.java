// Stands in for a library internal merged into the app (play-services-appset id callback); reached by no job.
package appset;

import android.os.Binder;
import tasks.TaskSource;

public class AppSetIdCallback extends Binder {
    public AppSetIdCallback(TaskSource source) {
    }
}
