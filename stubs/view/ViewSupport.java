// Stands in for a library internal merged into the app (androidx.core ViewCompat); reached by no job.
package view;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap registry;
}
