// Stands in for a library internal merged into the app (androidx.core ViewCompat); reached by no job.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    public static WeakHashMap viewMap;
}
