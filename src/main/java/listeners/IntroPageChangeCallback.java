package listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.galnonia.torvevio.activities.IntroActivity;

/**
 * Page change callback of the onboarding pager: lights the dot of the selected slide.
 */
public final class IntroPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final IntroActivity activity;
    public final int mode;

    public IntroPageChangeCallback(IntroActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onPageSelected(int position) {
        // This is called both for swipes and for setCurrentItem from the Next button, so the dots
        // follow either way.
        activity.updateIndicators(position);
    }
}
