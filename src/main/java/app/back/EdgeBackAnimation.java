/*
 * Scales a view from one horizontal edge as a back gesture progresses, with three dimension
 * resources capping the change. Each direct child is counter-scaled so that its overall X and Y
 * scale come out equal and it keeps its aspect ratio.
 */
package app.back;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.animation.AnimationUtils;

public final class EdgeBackAnimation extends BackAnimationBase {

  public EdgeBackAnimation(View view) {
    super(view);
    Resources resources = view.getResources();
    leftMaxDistance =
            resources.getDimension(2131166619);
    rightMaxDistance =
            resources.getDimension(2131166620);
    maxYDistance = resources.getDimension(2131166621);
  }

  public final float leftMaxDistance;
  public final float rightMaxDistance;
  public final float maxYDistance;

  public final void applyEdgeProgress(float progress, int gravity, boolean left) {
    progress = interpolator.getInterpolation(progress);

    // START and END are resolved against the layout direction first, so START in a right-to-left
    // layout counts as right.
    int absoluteGravity = Gravity.getAbsoluteGravity(gravity, this.view.getLayoutDirection());

    boolean isFromLeft;
    if ((absoluteGravity & Gravity.LEFT) == Gravity.LEFT) {
      isFromLeft = true;
    } else {
      isFromLeft = false;
    }

    int viewWidth = this.view.getWidth();
    int viewHeight = this.view.getHeight();

    // An unmeasured view has zero size, and the ratios below would divide by it.
    if (viewWidth <= 0 || viewHeight <= 0) {
      return;
    }

    // Distances become scale deltas: 24 px over a 480 px width is 0.05, so at full progress a
    // same-side gesture gives scaleX 1.05.
    float xScaleRatio = leftMaxDistance / viewWidth;
    float xScaleRatioRTL = rightMaxDistance / viewWidth;
    float yScaleRatio = maxYDistance / viewHeight;

    this.view.setPivotX(isFromLeft ? 0 : viewWidth);

    // A gesture on the anchored side stretches the view by leftMaxDistance; a gesture from the
    // other side shrinks it by rightMaxDistance.
    float xScale = AnimationUtils.lerp(0.0f, isFromLeft == left ? xScaleRatio : -xScaleRatioRTL, progress);
    float xScaleFactor = 1 + xScale;
    this.view.setScaleX(xScaleFactor);

    float yScale = AnimationUtils.lerp(0.0f, yScaleRatio, progress);
    float yScaleFactor = 1 - yScale;
    this.view.setScaleY(yScaleFactor);

    if (this.view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) this.view;

      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View view = viewGroup.getChildAt(i);
        float pivotX;
        if (isFromLeft) {
          // Child pivots sit at the parent's edge opposite the parent's own pivot, and at the
          // parent's top.
          pivotX = (viewWidth - view.getRight()) + view.getWidth();
        } else {
          pivotX = -view.getLeft();
        }
        view.setPivotX(pivotX);
        view.setPivotY(-view.getTop());
        float childXscaleFactor = isFromLeft != left ? 1 : (1 - xScale);
        float childYscaleFactor = yScaleFactor != 0.0f ? (xScaleFactor / yScaleFactor)
                * childXscaleFactor : 1;
        view.setScaleX(childXscaleFactor);
        view.setScaleY(childYscaleFactor);
      }
    }
  }
}
