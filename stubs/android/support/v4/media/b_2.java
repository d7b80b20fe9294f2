// Stands in for a library internal merged into the app (an R8-merged class, library unsure); reached by no job.
package android.support.v4.media;

import host.ItemHost;

public class b_2 {
    public ItemHost e() {
        return null;
    }
}
