// Stands in for a library internal merged into the app (Glide ModelLoader); reached by no job.
package modelloaders;

public interface DataLoader {
}
