// Stands in for a library internal merged into the app (protobuf ByteString); reached by no job.
package com.google.protobuf;

public class ByteString {
    public boolean M() {
        return false;
    }

    /**
     * Always 0 here; a protobuf ByteString gives its byte count.
     */
    public int size() {
        return 0;
    }
}
