package core;

import app.dispatch.ScheduleCallback;
import app.quotes.AppState;

import com.galnonia.torvevio.activities.WallpaperActivity;

/**
 * Posted on the banner container once it is laid out (kind 19: the background chooser). Loads the
 * banner; when no ad shows, the callback puts the house banner in its place.
 */
public final class WallpaperBannerTask implements Runnable {
    public final int kind;
    public final WallpaperActivity activity;

    public WallpaperBannerTask(int kind, WallpaperActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs only once the container is laid out, so activity.adContainer has its final size
        // when the banner is loaded into it.
        AppState.loadAdaptiveBanner(activity, activity.adContainer, activity.adHelper, new ScheduleCallback(22, new ActivityHolder(activity)));
    }
}
