// Stands in for a library internal merged into the app (okio Buffer); reached by no job.
package buffer;

public class Buffer {
    public long size;

    public void writeByte(int b) {
    }

    public void writeUtf8(String s) {
    }

    public void writeUtf8Range(String s, int begin, int end) {
    }

    public byte readByte() {
        return 0;
    }

    public Bytes readBytes(long count) {
        return null;
    }
}
