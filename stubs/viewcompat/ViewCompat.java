// Stands in for a library internal merged into the app (androidx.core ViewCompat); reached by no job.
package viewcompat;

import java.util.WeakHashMap;

public class ViewCompat {
    public static WeakHashMap animatorMap;
}
