// Stands in for a library internal merged into the app (play-services-ads internals); reached by no job.
package adhandlers;

import com.google.android.gms.internal.ads.As;

public class AdCallbackHandler {
    public void handle(As ad) {
    }
}
