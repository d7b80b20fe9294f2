package app.torvevio.core;

/**
 * Stands in for material's ShapeAppearanceModel, which no job reaches: the member its callers use.
 */
public interface ShapeAppearance {

    default ShapeAppearanceBuilder toBuilder() {
        return null;
    }
}
