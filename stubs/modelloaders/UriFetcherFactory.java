// Stands in for a library internal merged into the app (Glide UriLoader.LocalUriFetcherFactory); reached by no job.
package modelloaders;

import android.net.Uri;
import com.bumptech.glide.load.data.e_2;

public interface UriFetcherFactory {
    e_2 buildUriFetcher(Uri uri);
}
