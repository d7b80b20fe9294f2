// Stands in for a library internal merged into the app (material BaseTransientBottomBar); reached by no job.
package snackbar;

public class TransientBar {
    public int bottomInset;
    public int leftInset;
    public int rightInset;

    public void updateMargins() {
    }
}
