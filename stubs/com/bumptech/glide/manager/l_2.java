// Stands in for a library internal merged into the app (Glide connectivity, R8-merged); reached by no job.
package com.bumptech.glide.manager;

public class l_2 {
}
