// Stand-in for a gms measurement service internal under its R8 name (TaskRunnable case 7); no job reaches it.
package com.google.android.gms.internal.measurement;

import android.content.Intent;

public class f0_2 {

    public static void a(Intent intent) {
    }
}
