// Stands in for a library internal merged into the app (Glide ParcelFileDescriptorRewinder); reached by no job.
package com.bumptech.glide.load.data;

public class n_2 {
    public android.os.ParcelFileDescriptor a() {
        return null;
    }
}
