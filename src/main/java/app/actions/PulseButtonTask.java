/*
 * Finishes loading on the wallpaper screen. It shows the photos list, dismisses the progress
 * dialog, and then plays a repeated pulse animation on one of the two photo source buttons.
 */
package app.actions;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.button.MaterialButton;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.WallpaperActivity;

import app.quotes.Utils;

public final class PulseButtonTask implements Runnable {
    public final WallpaperActivity activity;

    public PulseButtonTask(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WallpaperActivity wallpaperActivity = this.activity;
        wallpaperActivity.photosRecyclerView.setVisibility(0);
        Utils.dismissDialog(wallpaperActivity.progressDialog);
        // The choice alternates with MainActivity.appLaunchCount: even counts pick the unsplash
        // button and odd counts the pixabay one, so launch 3 pulses pixabay. A negative odd count
        // gives -1 here and also picks pixabay.
        MaterialButton materialButton = MainActivity.appLaunchCount % 2 == 0 ? wallpaperActivity.unsplashButton : wallpaperActivity.pixabayButton;
        // Each pulse lasts 1500 ms, and repeat(5) is set on the composer before playOn starts it
        // on the chosen button.
        YoYo.AnimationComposer duration = YoYo.with(Techniques.Pulse).duration(1500L);
        duration.repeat(5);
        duration.playOn(materialButton);
    }
}
