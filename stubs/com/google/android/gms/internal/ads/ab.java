// Stands in for a library internal merged into the app (AdMob native ad implementation); reached by no job.
package com.google.android.gms.internal.ads;

public class ab {
    public void a() {
    }
}
