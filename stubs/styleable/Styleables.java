// Stands in for a library internal merged into the app (material R.styleable); reached by no job.
package styleable;

public final class Styleables {
    public static int[] alertDialogAttrs;
}
