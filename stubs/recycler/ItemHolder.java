// Stands in for a library internal merged into the app (recyclerview RecyclerView.ViewHolder); reached by no job.
package recycler;

public class ItemHolder {
}
