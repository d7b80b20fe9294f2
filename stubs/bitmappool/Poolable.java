// Stands in for a library internal merged into the app (Glide Poolable); reached by no job.
package bitmappool;

public interface Poolable {
}
