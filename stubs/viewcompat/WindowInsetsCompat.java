// Stands in for a library internal merged into the app (androidx.core WindowInsetsCompat); reached by no job.
package viewcompat;

public class WindowInsetsCompat {
    /**
     * Always 0, unlike WindowInsetsCompat, which returns the system insets.
     */
    public int getSystemWindowInsetBottom() {
        return 0;
    }

    public int getSystemWindowInsetLeft() {
        return 0;
    }

    public int getSystemWindowInsetRight() {
        return 0;
    }
}
