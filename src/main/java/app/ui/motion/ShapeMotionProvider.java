/*
 * Contract for a shaped object that reports its shape and elevation and produces MotionState
 * values from tokens, a strategy, a MotionTransform and a controller.
 */
package app.ui.motion;

import control.MotionController;

import app.torvevio.core.ShapeAppearance;

import strategy.MotionStrategy;

import spec.MotionState;
import spec.MotionTarget;
import spec.MotionTokens;
import spec.ShapeSpec;

public interface ShapeMotionProvider {
    ShapeAppearance getShapeAppearance();

    ShapeSpec getShapeSpec();

    boolean isElevated();

    MotionState buildSpec(MotionState state, MotionTarget target, MotionTokens tokens, MotionStrategy strategy, MotionTransform transform, MotionController controller);

    MotionState mergeState(MotionState base, MotionState override, MotionController controller);

    MotionState resolveLayout(MotionState state, MotionTokens tokens);
}
