// Stands in for a library internal merged into the app (material ShapeAppearanceModel.Builder); reached by no job.
package app.torvevio.core;

public class ShapeAppearanceBuilder {
    public Object topLeftCornerSize;
    public Object topRightCornerSize;
    public Object bottomRightCornerSize;
    public Object bottomLeftCornerSize;

    public ShapeAppearance build() {
        return null;
    }
}
