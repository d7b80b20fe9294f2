// Stands in for a library internal merged into the app (androidx.core Insets); reached by no job.
package insetsmodel;

public class InsetsValue {
    /**
     * Always null, unlike androidx Insets, which converts the platform insets.
     */
    public static InsetsValue from(android.graphics.Insets insets) {
        return null;
    }
}
