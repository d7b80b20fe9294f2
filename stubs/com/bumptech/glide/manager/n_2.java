// Stands in for a library internal merged into the app (Glide GlideSupplier, connectivity); reached by no job.
package com.bumptech.glide.manager;

public interface n_2 {
    Object get();
}
