// Stands in for a library internal merged into the app (material AbsoluteCornerSize); reached by no job.
package shape;

public class FixedCornerSize {
    public FixedCornerSize(float size) {
    }
}
