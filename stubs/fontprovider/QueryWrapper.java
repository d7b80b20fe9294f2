// Stands in for a library internal merged into the app (androidx.core FontProvider.ContentQueryWrapper); reached by no job.
package fontprovider;

import android.database.Cursor;
import android.net.Uri;

public interface QueryWrapper {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
