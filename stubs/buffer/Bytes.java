// Stands in for a library internal merged into the app (okio ByteString); reached by no job.
package buffer;

public class Bytes {
}
