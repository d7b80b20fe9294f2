/*
 * Resets an EdgeBackAnimation when its closing animator ends. It clears the view's horizontal
 * translation, then reapplies edge progress at zero with the stored gravity and side.
 */
package app.back;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BackEndListener extends AnimatorListenerAdapter {
  public final EdgeBackAnimation animation;
  public final int gravity;
  public final boolean left;

  public BackEndListener(EdgeBackAnimation edgeBackAnimation, boolean left, int gravity) {
    this.animation = edgeBackAnimation;
    this.left = left;
    this.gravity = gravity;
  }

  @Override
  // android.animation.AnimatorListenerAdapter
  public final void onAnimationEnd(Animator animator) {
    this.animation.view.setTranslationX(0);
    this.animation.applyEdgeProgress(0.0f, this.gravity, this.left);
  }
}
