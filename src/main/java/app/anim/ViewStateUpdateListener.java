/*
 * Animator update listener that linearly interpolates a view's translation, scale and alpha
 * between two ViewState snapshots. When the target size is known it also interpolates the layout
 * size.
 */
package app.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按动画进度把 view 从 from 状态过渡到 to 状态
 */
public class ViewStateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View target;
    public final ViewState from;
    public final ViewState to;

    public ViewStateUpdateListener(View target, ViewState from, ViewState to) {
        this.target = target;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator. Example: with from.alpha 0, to.alpha 1 and f
        // 0.25, the alpha becomes 0.25.
        float f = (float) animation.getAnimatedValue();
        target.setTranslationX(from.translationX + (to.translationX - from.translationX) * f);
        target.setTranslationY(from.translationY + (to.translationY - from.translationY) * f);
        target.setScaleX(from.scaleX + (to.scaleX - from.scaleX) * f);
        target.setScaleY(from.scaleY + (to.scaleY - from.scaleY) * f);
        target.setAlpha(from.alpha + (to.alpha - from.alpha) * f);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // Size is only animated when both target dimensions are positive, so MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) leaves the layout untouched. Example: width 100 to 200 at f 0.5 gives
        // 150.
        if (params != null && to.width > 0 && to.height > 0) {
            params.width = (int) (from.width + (to.width - from.width) * f);
            params.height = (int) (from.height + (to.height - from.height) * f);
            target.setLayoutParams(params);
        }
    }
}
