package listeners;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.galnonia.torvevio.activities.IntroActivity;

/**
 * Click listener of the onboarding Next/Start button (code 4): moves to the next slide, and on the
 * last one asks for the notification permission (request 111) or finishes the onboarding.
 */
public final class IntroNextClickListener implements View.OnClickListener {
    public final int code;
    public final Object owner;

    public IntroNextClickListener(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        IntroActivity activity = (IntroActivity) owner;
        int next = activity.viewPager.getCurrentItem() + 1;
        // next equals the item count only on the last slide. Only there is the permission asked
        // for or the onboarding finished.
        if (next < activity.slidesAdapter.getItemCount()) {
            activity.viewPager.setCurrentItem(next);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS exists from API 33. The answer comes back through the activity's
            // onRequestPermissionsResult with request code 111.
            activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 111);
        } else {
            activity.finishOnboarding();
        }
    }
}
