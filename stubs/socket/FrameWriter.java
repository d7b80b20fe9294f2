// Stands in for a library internal merged into the app (firebase-database WebSocketWriter); reached by no job.
package socket;

import java.nio.charset.Charset;

public class FrameWriter {
    public static Charset TEXT_CHARSET;
    public Object listener;

    public void writeFrame(byte opcode, byte[] data) {
    }
}
