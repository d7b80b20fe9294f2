// Stands in for a library internal merged into the app (play-services-ads internals); reached by no job.
package com.google.android.gms.internal.ads;

public interface Gz {
    void d(As ad);

    void e(w2_2 event);
}
