/*
 * Animation step that winds down a progress ring. As interpolated time goes from 0 to 1, startTrim
 * moves from its starting value to the starting end trim, rotation moves from its starting value
 * to the next whole step, and scale shrinks from 1 to 0, with the ring redrawn after each change.
 */
package app.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import byc.imagewatcher.ProgressView;

public class ProgressAnimation extends Animation {
    public final ProgressRing state;

    public ProgressAnimation(ProgressView.MaterialProgressDrawable owner, ProgressRing state) {
        this.state = state;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // The step is floor(start / 0.8) + 1: a starting rotation of 1.0 gives floor(1.25) + 1 =
        // 2.
        float targetRotation = (float) (Math.floor(this.state.startingRotation / 0.8f) + 1.0);
        ProgressRing ring = this.state;
        float start = ring.startingStartTrim;
        ring.startTrim = (ring.startingEndTrim - start) * interpolatedTime + start;
        ring.invalidate();
        start = ring.startingRotation;
        ring.rotation = (targetRotation - start) * interpolatedTime + start;
        ring.invalidate();
        interpolatedTime = 1.0f - interpolatedTime;
        // Scale is set and redrawn only when it differs from the current value.
        if (interpolatedTime != ring.scale) {
            ring.scale = interpolatedTime;
            ring.invalidate();
        }

    }
}
