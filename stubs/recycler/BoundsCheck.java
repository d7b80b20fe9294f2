// Stands in for a library internal merged into the app (recyclerview ViewBoundsCheck.BoundFlags); reached by no job.
package recycler;

public class BoundsCheck {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    public boolean passes() {
        return false;
    }
}
