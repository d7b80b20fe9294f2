// Stands in for a library internal merged into the app (material MotionUtils); reached by no job.
package V4;

import android.animation.TimeInterpolator;
import android.content.Context;

public final class u_2 {
    public static TimeInterpolator t0(Context context, int attr, TimeInterpolator fallback) {
        return null;
    }

    public static int s0(Context context, int attr, int fallback) {
        return 0;
    }

    public static Object B(java.util.concurrent.Future future) throws java.util.concurrent.ExecutionException {
        return null;
    }
}
