// Stand-in for an R8-outlined play-services-ads helper under its obfuscated name (TaskRunnable); no job reaches its calls.
package com.google.android.gms.internal.ads;

public final class W9 {

    public static void w(Object object) {
    }
}
