// Stands in for a library internal merged into the app (Glide DataFetcher); reached by no job.
package com.bumptech.glide.load.data;

public interface e_2 {
}
