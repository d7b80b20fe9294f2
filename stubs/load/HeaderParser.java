// Stands in for a library internal merged into the app (Glide ImageHeaderParser); reached by no job.
package load;

public interface HeaderParser {
    int parse(decode.BufferedStream stream, bitmappool.ArrayPool pool) throws java.io.IOException;
}
