// Stands in for a library internal merged into the app (fragment FragmentManager.LaunchedFragmentInfo); reached by no job.
package androidx.fragment.app;

public class E_2 {
    public String z;
    public int A;
}
