// Stands in for a library internal merged into the app (recyclerview ViewInfoStore.InfoRecord); reached by no job.
package recycler;

public class ItemRecord {
    public static Pool pool;
    public int flags;
    public AnimationInfo preInfo;
    public AnimationInfo postInfo;

    public static ItemRecord obtain() {
        return null;
    }

    public interface Pool {
        void release(ItemRecord record);
    }
}
