// Stands in for a library internal merged into the app (Glide AssetUriLoader); reached by no job.
package modelloaders;

import android.content.res.AssetManager;

public class AssetLoader implements DataLoader {
    public AssetLoader(AssetManager manager, AssetStreamFactory factory) {
    }
}
