// Stands in for a library internal merged into the app (material MaterialShapeDrawable); reached by no job.
package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import app.torvevio.core.ShapeAppearance;

public class ShapedBackgroundDrawable extends ColorDrawable {
    public State state;

    /**
     * Setters here store nothing, unlike MaterialShapeDrawable.
     */
    public ShapedBackgroundDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    public void initElevationOverlay(Context context) {
    }

    public void setFillColor(ColorStateList color) {
    }

    public void setShapeAppearanceModel(ShapeAppearance model) {
    }

    public void setElevation(float elevation) {
    }

    public static class State {
        public ShapeAppearance shapeModel;
    }
}
