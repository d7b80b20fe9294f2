// Stands in for a library internal merged into the app (viewpager2 ViewPager2.PageAwareAccessibilityProvider); reached by no job.
package pageraccess;

import androidx.viewpager2.widget.ViewPager2;

public class PagerAccessibilityProvider {
    public ViewPager2 pager;
}
