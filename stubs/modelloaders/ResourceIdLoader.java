// Stands in for a library internal merged into the app (Glide ResourceLoader); reached by no job.
package modelloaders;

import android.content.res.Resources;

public class ResourceIdLoader implements DataLoader {
    public ResourceIdLoader(Resources resources, DataLoader uriLoader) {
    }
}
