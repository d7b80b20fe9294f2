// Stands in for a library internal merged into the app (recyclerview ViewBoundsCheck.Callback); reached by no job.
package recycler;

public interface BoundsCallback {
}
