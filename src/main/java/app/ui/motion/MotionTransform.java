/*
 * Maps a shape and a motion spec, incoming or outgoing, to a new motion spec.
 */
package app.ui.motion;

import spec.MotionSpec;
import spec.ShapeSpec;

public interface MotionTransform {
    MotionSpec transform(ShapeSpec shapeSpec, MotionSpec motionSpec, boolean isIncoming);
}
