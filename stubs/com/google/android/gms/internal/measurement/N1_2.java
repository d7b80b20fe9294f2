// Stands in for a library internal merged into the app (gms measurement ContentResolver config loader); reached by no job.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public class N1_2 {
    public static String[] H;
    public ContentResolver z;
    public Uri A;
}
