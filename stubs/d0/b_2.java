// Stands in for a library internal merged into the app (androidx FastOutSlowInInterpolator); reached by no job.
package d0;

public class b_2 extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
