// Stands in for a library internal merged into the app (recyclerview StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem); reached by no job.
package recycler;

public class PositionedItem {
    public int position;
}
