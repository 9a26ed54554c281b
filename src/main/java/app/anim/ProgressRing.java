/*
 * Mutable drawing state for a progress ring, tied to the view that draws it.
 */
package app.anim;

import android.view.View;

/**
 * 进度环的状态：起止位置、旋转和缩放，改动后重绘所在的 view
 */
public class ProgressRing {
    public final View view;
    public float startingRotation;
    public float startingStartTrim;
    public float startingEndTrim;
    public float startTrim;
    public float rotation;
    public float scale = 1f;

    public ProgressRing(View view) {
        this.view = view;
    }

    /**
     * Does nothing when the ring was created without a view.
     */
    public void invalidate() {
        if (view != null) {
            view.invalidate();
        }
    }
}
