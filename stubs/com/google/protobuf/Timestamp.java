// Stands in for a library internal merged into the app (protobuf Timestamp); reached by no job.
package com.google.protobuf;

public class Timestamp {
    public static D_2 B() {
        return null;
    }

    public static void w(Timestamp timestamp, long seconds) {
    }

    public static void x(Timestamp timestamp, int nanos) {
    }
}
