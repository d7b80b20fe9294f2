// Stands in for a library internal merged into the app (protobuf Internal); reached by no job.
package com.google.protobuf;

public final class M_2 {
    public static void a(Object value, String name) {
    }
}
