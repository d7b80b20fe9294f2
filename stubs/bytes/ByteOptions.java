// Stands in for a library internal merged into the app (okio Options); reached by no job.
package bytes;

public final class ByteOptions {
    public static Object of(buffer.Bytes... byteStrings) {
        return null;
    }
}
