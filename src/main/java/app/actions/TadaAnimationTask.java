/*
 * Runnable that plays the Tada shake on the activity's promo button, 1.5 s per cycle with five
 * repeats. The dashboard step posts it 7.5 s after showing the button, and it does nothing if the
 * button is null.
 */
package app.actions;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galnonia.torvevio.activities.MainActivity;

public final class TadaAnimationTask implements Runnable {
    public final MainActivity activity;
    public TadaAnimationTask (MainActivity activity){
        this.activity=activity;
    }

    @Override
    public final void run() {
        if(activity.promoButton!=null)
            YoYo.with(Techniques.Tada)
                    .duration(1500)
                    .repeat(5)
                    .playOn(activity.promoButton);
    }

}
