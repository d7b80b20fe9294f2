package app.quotes;

import android.graphics.Bitmap;

/**
 * Callback interface for asynchronous bitmap-result loading operations.
 */
public interface BitmapCallback {
    /**
     * Delivers the loaded bitmap together with the file name it came from.
     */
    void onBitmapReady(Bitmap bitmap, String fileName);
}
