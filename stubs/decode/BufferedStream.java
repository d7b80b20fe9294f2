// Stands in for a library internal merged into the app (Glide RecyclableBufferedInputStream); reached by no job.
package decode;

import java.io.FilterInputStream;
import java.io.InputStream;

public class BufferedStream extends FilterInputStream {
    public BufferedStream(InputStream in, bitmappool.ArrayPool pool) {
        super(in);
    }

    public void release() {
    }
}
