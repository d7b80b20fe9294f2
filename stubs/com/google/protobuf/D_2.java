// Stands in for a library internal merged into the app (protobuf GeneratedMessageLite.Builder); reached by no job.
package com.google.protobuf;

public class D_2 {
    public Object A;

    public void d() {
    }

    public Object b() {
        return null;
    }
}
