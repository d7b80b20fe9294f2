/*
 * Easing curve that returns 0 at time 0, then oscillates around 1 at the given frequency, dying
 * out at a rate set by damping.
 */
package app.quotes;

import android.view.animation.Interpolator;

// Damped oscillation: 1 - e^(-t / damping) * cos(frequency * t)
public final class ElasticInterpolator implements Interpolator {
    public double damping;
    public double frequency;

    @Override
    public final float getInterpolation(float time) {
        return (float)((-1.0 * Math.pow(Math.E, -time / this.damping)) * Math.cos(this.frequency * time) + 1.0);
    }
}
