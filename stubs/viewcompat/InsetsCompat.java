// Stands in for a library internal merged into the app (androidx.core WindowInsetsCompat); reached by no job.
package viewcompat;

public class InsetsCompat {
    public InsetsImpl impl;

    /**
     * Always 0, unlike WindowInsetsCompat.
     */
    public int getSystemWindowInsetTop() {
        return 0;
    }
}
