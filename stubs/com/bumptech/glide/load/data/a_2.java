// Stands in for a library internal merged into the app (Glide StreamLocalUriFetcher); reached by no job.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class a_2 implements e_2 {
    public a_2(ContentResolver resolver, Uri uri, int kind) {
    }
}
