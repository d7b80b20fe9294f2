// Stands in for a library internal merged into the app (play-services-appset service proxy); reached by no job.
package appset;

import android.os.IBinder;

public class AppSetService {
    public IBinder remote;
}
