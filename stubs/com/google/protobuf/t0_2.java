// Stands in for a library internal merged into the app (protobuf Schema); reached by no job.
package com.google.protobuf;

public interface t0_2 {
    void b(Object message, Object writer);
}
