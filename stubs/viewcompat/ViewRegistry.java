// Stands in for a library internal merged into the app (androidx.core ViewCompat view map); reached by no job.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static WeakHashMap viewMap;
}
