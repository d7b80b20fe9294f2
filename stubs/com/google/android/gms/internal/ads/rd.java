// Stands in for a library internal merged into the app (play-services-ads name check); reached by no job.
package com.google.android.gms.internal.ads;

public interface rd {
    boolean n(String name);
}
