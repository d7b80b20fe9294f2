// Stands in for a library internal merged into the app (androidx.core WindowInsetsCompat); reached by no job.
package viewinsets;

public class InsetsHolder {
    public Impl impl;

    public int getLeft() {
        return 0;
    }

    public int getTop() {
        return 0;
    }

    public int getRight() {
        return 0;
    }

    public int getBottom() {
        return 0;
    }

    /**
     * Gives null, unlike WindowInsetsCompat, which returns new insets.
     */
    public InsetsHolder replaceInsets(int left, int top, int right, int bottom) {
        return null;
    }

    public interface Impl {
        boolean isConsumed();
    }
}
