// Stands in for library internals merged into the app under one R8 name (Glide's grouped bitmap map in TypedHolder, a logger holder and the gms measurement event interceptor in WorkItem); reached by no job.
package com.google.android.gms.internal.measurement;

public final class R1_2 {
    public final int kind;
    /** The registry map of the merged library role that RemoteConfigCallback type 0 reads. */
    public Object B;

    public R1_2(int kind) {
        this.kind = kind;
    }

    public Object B(Object key) {
        return null;
    }

    public void J(Object key, Object value) {
    }

    public Object M() {
        return null;
    }
}
