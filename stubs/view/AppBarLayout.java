// Stands in for a library internal merged into the app (material AppBarLayout: its private lastInsets and statusBarForeground and its package-private getTopInset); reached by no job.
package view;

public class AppBarLayout {
    public InsetsState F;
    public Object T;

    public boolean getFitsSystemWindows() {
        return false;
    }

    public void setWillNotDraw(boolean willNotDraw) {
    }

    /**
     * Always 0, unlike AppBarLayout, which returns the top inset.
     */
    public int getTopInset() {
        return 0;
    }

    public void requestLayout() {
    }
}
