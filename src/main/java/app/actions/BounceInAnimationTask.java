/*
 * Runnable that plays a bounce-in animation on the activity's start button, 1.5 s per cycle with
 * three repeats. The dashboard step posts it after a delay, and it does nothing if the button is
 * null.
 */
package app.actions;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galnonia.torvevio.activities.MainActivity;

public final class BounceInAnimationTask implements Runnable {
    public final MainActivity activity;
    public BounceInAnimationTask(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public final void run() {
        if(activity.startButton!=null)
            YoYo.with(Techniques.BounceIn)
                    .duration(1500)
                    .repeat(3)
                    .playOn(activity.startButton);
    }

}
