// Stands in for a library internal merged into the app (Glide LruPoolStrategy); reached by no job.
package bitmappool;

import android.graphics.Bitmap;

public interface PoolStrategy {
    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    void putBitmap(Bitmap bitmap);

    String makeKey(int width, int height, Bitmap.Config config);

    int getBitmapSize(Bitmap bitmap);

    String makeKeyForBitmap(Bitmap bitmap);

    Bitmap removeLast();
}
