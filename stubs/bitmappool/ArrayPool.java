// Stands in for a library internal merged into the app (Glide ArrayPool); reached by no job.
package bitmappool;

public interface ArrayPool {
}
