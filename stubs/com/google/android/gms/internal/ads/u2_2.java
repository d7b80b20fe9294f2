// Stands in for a library internal merged into the app (play-services-ads internals); reached by no job.
package com.google.android.gms.internal.ads;

public interface u2_2 {
    Xz a_3();
}
