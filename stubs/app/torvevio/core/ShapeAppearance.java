// Stands in for a library internal merged into the app (material ShapeAppearanceModel); reached by no job.
package app.torvevio.core;

public class ShapeAppearance {
    public ShapeAppearanceBuilder toBuilder() {
        return null;
    }
}
