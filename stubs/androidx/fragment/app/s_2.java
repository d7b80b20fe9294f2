// Stands in for a library internal merged into the app (fragment FragmentHostCallback); reached by no job.
package androidx.fragment.app;

public class s_2 {
    public H_2 D;
}
