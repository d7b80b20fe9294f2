// Stands in for a library internal merged into the app (protobuf Timestamp); reached by no job.
package com.google.protobuf;

public class B0_2 {
    public long z() {
        return 0L;
    }

    public int A() {
        return 0;
    }
}
