// Stands in for a library internal merged into the app (play-services-ads advertising id result); reached by no job.
package com.google.android.gms.internal.ads;

public class K3_2 {
    public K3_2(J3_2 client) {
    }
}
