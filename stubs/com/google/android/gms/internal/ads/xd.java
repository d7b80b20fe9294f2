// Stands in for a library internal merged into the app (play-services-ads logger); reached by no job.
package com.google.android.gms.internal.ads;

public final class xd {
    public static void e(String message, Throwable throwable) {
    }
}
