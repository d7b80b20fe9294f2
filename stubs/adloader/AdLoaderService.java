// Stands in for a library internal merged into the app (play-services-ads ad loader); reached by no job.
package adloader;

import android.content.Context;
import java.util.function.Supplier;

public class AdLoaderService {
    public Context context;

    public AdTask buildAdTask(Context context, Object a, String format, Object b, Object c) {
        return null;
    }

    public static class AdTask {
        public Supplier result;
    }
}
