// Stands in for a library internal merged into the app (Glide AttributeStrategy.Key); reached by no job.
package bitmappool;

import android.graphics.Bitmap;

public class SizeConfigKey {
    public int width;
    public int height;
    public Bitmap.Config config;
}
