// Stands in for a library internal merged into the app (material ShapeAppearanceModel); reached by no job.
package app.torvevio.core;

public interface ShapeAppearance {

    default ShapeAppearanceBuilder toBuilder() {
        return null;
    }
}
