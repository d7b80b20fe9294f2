// Stands in for a library internal merged into the app (play-services-ads AdvertisingIdClient); reached by no job.
package com.google.android.gms.internal.ads;

public class J3_2 {
    public J3_2(android.content.Context context, String appId, boolean flag) {
    }

    public static void t(android.content.Context context, boolean flag) {
    }
}
