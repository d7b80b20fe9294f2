// Stands in for a library internal merged into the app (Glide StreamAssetPathFetcher); reached by no job.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class k_2 {
    public k_2(AssetManager manager, String path, int kind) {
    }
}
