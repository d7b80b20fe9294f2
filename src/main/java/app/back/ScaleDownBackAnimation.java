/*
 * Shrinks a view toward its bottom edge as a back gesture progresses and builds an animator to
 * restore it. Width and height shrink by at most two dimension-resource distances.
 */
package app.back;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import com.google.android.material.animation.AnimationUtils;

public final class ScaleDownBackAnimation extends BackAnimationBase {

  public ScaleDownBackAnimation(View view) {
    super(view);
    Resources resources = view.getResources();
    maxScaleXDistance = resources.getDimension(2131166615);
    maxScaleYDistance = resources.getDimension(2131166616);
  }

  public final float maxScaleXDistance;
  public final float maxScaleYDistance;

  public final AnimatorSet createRestoreAnimator() {
    AnimatorSet set = new AnimatorSet();
    // With a single target value, each animator starts from the scale the gesture left, so
    // restoring works after any progress value.
    set.playTogether(
            ObjectAnimator.ofFloat(this.view, View.SCALE_X, 1.0f),
            ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1.0f));

    if (this.view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) this.view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View view = viewGroup.getChildAt(i);
        // Only Y is restored on children because applyScaleDownProgress changes only their Y
        // scale.
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f));
      }
    }

    set.setInterpolator(new FastOutSlowInInterpolator());

    return set;
  }

  public final void applyScaleDownProgress(float progress) {
    progress = interpolator.getInterpolation(progress);

    int width = this.view.getWidth();
    int height = this.view.getHeight();
    if (width <= 0 || height <= 0) {
      return;
    }

    // For example, 48 px over a 960 px width gives 0.05, so at full progress scaleX is 0.95.
    float xScaleRatio = maxScaleXDistance / width;
    float yScaleRatio = maxScaleYDistance / height;
    float xAnimatedRatio = AnimationUtils.lerp(0.0f, xScaleRatio, progress);
    float yAnimatedRatio = AnimationUtils.lerp(0.0f, yScaleRatio, progress);
    float xAnimatedScale = 1 - xAnimatedRatio;
    float yAnimatedScale = 1 - yAnimatedRatio;

    this.view.setScaleX(xAnimatedScale);
    this.view.setPivotY(height);
    this.view.setScaleY(yAnimatedScale);

    if (this.view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) this.view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View view = viewGroup.getChildAt(i);
        view.setPivotY(-view.getTop());
        // Child Y is parentX/parentY, so the combined Y equals the parent's X: 0.95 over 0.9 gives
        // 1.0556, and times 0.9 that is 0.95. A zero divisor falls back to 1.
        float scaleX = yAnimatedScale != 0.0f ? (xAnimatedScale / yAnimatedScale) : 1.0f;
        view.setScaleY(scaleX);
      }
    }
  }
}
