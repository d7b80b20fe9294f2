// Stands in for a library internal merged into the app (androidx.core InputContentInfoCompat API 25 impl); reached by no job.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public class ContentInfoApi25 {
    public ContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}
