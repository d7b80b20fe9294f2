// Stands in for a library internal merged into the app (Glide AssetUriLoader.AssetFetcherFactory); reached by no job.
package modelloaders;

import android.content.res.AssetManager;
import com.bumptech.glide.load.data.k_2;

public interface AssetStreamFactory {
    k_2 buildAssetFetcher(AssetManager manager, String path);
}
