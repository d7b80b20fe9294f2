// Stands in for a library internal merged into the app (Glide Util); reached by no job.
package util;

public final class Utils {
    public static char[] HEX_BUFFER;
    public static char[] HEX_DIGITS;

    /**
     * Always 0, unlike Glide, which returns the bitmap's byte size.
     */
    public static int getBitmapByteSize(android.graphics.Bitmap bitmap) {
        return 0;
    }
}
