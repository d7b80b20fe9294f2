// Stands in for a library internal merged into the app (Glide BaseKeyPool); reached by no job.
package keypool;

public class KeyPool {
    public Object queue;

    public KeyPool(int kind) {
    }

    public Object create() {
        return null;
    }
}
