// Stands in for a library internal merged into the app (firebase-database Query, merged under a Glide name); reached by no job.
package com.bumptech.glide;

public class k_2 {
    public Object B;
    public Object C;

    public cache.QueryDescriptor g() {
        return null;
    }
}
