// Stands in for a library internal merged into the app (fragment FragmentManager); reached by no job.
package androidx.fragment.app;

import fragments.FragmentStore;
import java.util.ArrayDeque;

public class H_2 {
    public ArrayDeque C;
    public FragmentStore c;

    public void N() {
    }
}
