// Stands in for a library internal merged into the app (gms measurement long preference); reached by no job.
package com.google.android.gms.internal.ads;

public class KI {
    public long a() {
        return 0L;
    }

    public void c(long value) {
    }
}
