/*
 * Holds the view that a back gesture animates, together with a motion interpolator and three
 * durations read from the view's theme. Each of these falls back to a fixed value when the theme
 * leaves the attribute unset. Subclasses read these fields to turn gesture progress into view
 * transforms.
 */
package app.back;

import androidx.core.view.animation.PathInterpolatorCompat;
import com.google.android.material.motion.MotionUtils;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

public abstract class BackAnimationBase {

  public final View view;
  public final TimeInterpolator interpolator;

  public final int longDuration;

  public final int mediumDuration;

  public final int shortDuration;

  public androidx.activity.BackEventCompat backEventCompat;

  public BackAnimationBase(View view) {
    this.view = view;
    Context context = view.getContext();
    // The fallback is a cubic Bézier curve with control points (0,0) and (0,1).
    interpolator =
            MotionUtils.resolveThemeInterpolator(
                    context,
                    2130969513,
                    PathInterpolatorCompat.create(0.0f, 0.0f, 0f, 1f));
    longDuration =
            MotionUtils.resolveThemeDuration(
                    context,
                    2130969496,
                    300);
    mediumDuration =
            MotionUtils.resolveThemeDuration(
                    context,
                    2130969501,
                    150);
    shortDuration =
            MotionUtils.resolveThemeDuration(
                    context,
                    2130969500,
                    100);
  }
}
