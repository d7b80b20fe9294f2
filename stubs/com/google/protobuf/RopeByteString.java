// Stands in for a library internal merged into the app (protobuf RopeByteString); reached by no job.
package com.google.protobuf;

public class RopeByteString extends ByteString {
    public static int[] H;
    public int C;
    public ByteString D;
    public ByteString E;

    /**
     * Both halves are dropped, unlike protobuf, which joins them.
     */
    public RopeByteString(ByteString left, ByteString right) {
    }

    public static int minLength(int depth) {
        return 0;
    }
}
