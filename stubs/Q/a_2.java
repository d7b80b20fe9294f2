// Stands in for a library internal merged into the app (androidx.core PathInterpolatorCompat); reached by no job.
package Q;

import android.animation.TimeInterpolator;

public final class a_2 {
    public static TimeInterpolator b(float x1, float y1, float x2, float y2) {
        return null;
    }
}
