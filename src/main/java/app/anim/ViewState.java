/*
 * Snapshots a view's size, translation, scale and alpha into a ViewState kept in the view's own
 * tag under an id. It also builds a 200 ms animator from the current state toward a state recorded
 * earlier under another id. createAnimator captures the current state under R.id.state_current,
 * borrows the size saved under R.id.state_origin when the view reports no size, and hands both
 * states to ViewStateUpdateListener.
 */
package app.anim;

import android.animation.ValueAnimator;
import android.view.View;

import com.dortenex.ijago.R;

public class ViewState {

    public int width;

    public int height;

    public float translationX;

    public float translationY;

    public float scaleX;

    public float scaleY;

    public float alpha;

    public int tagKey;

    public ViewState(int tagKey) {
        this.tagKey = tagKey;
    }

    public static ViewState getState(View view, int tagKey) {
        if (view == null) return null;
        // Returns null when nothing is stored under tagKey; a tag of another type there would
        // throw ClassCastException.
        return view.getTag(tagKey) != null ? (ViewState) view.getTag(tagKey) : null;
    }

    /**
     * 根据key值来 获取元素的状态值
     */
    public static ViewState captureState(View view, int tagKey) {
        if (view == null) return null;
        // One ViewState per view and key is reused, so later captures overwrite its fields instead
        // of making a new object.
        ViewState state = getState(view, tagKey);
        if (state == null) { //no recorded state, record it
            state = new ViewState(tagKey);
            view.setTag(tagKey, state);
        }
        //获取最新的属性值
        state.width = view.getWidth();
        state.height = view.getHeight();
        //自身属性  获取自身的属性
        state.translationX = view.getTranslationX();
        state.translationY = view.getTranslationY();
        //缩放
        state.scaleX = view.getScaleX();
        state.scaleY = view.getScaleY();
        //透明度
        state.alpha = view.getAlpha();
        return state;
    }

    public static AnimatorHolder createAnimator(View target, int tagKey) {
        ValueAnimator animator = null;
        if (target != null) {
            ViewState vsCurrent = captureState(target, R.id.state_current);
            //复原原始状态 vsc.width vsc.height为0,那么久用原始的 width height来覆盖
            if (vsCurrent.width == 0 && vsCurrent.height == 0) {
                ViewState vsOrigin = getState(target, R.id.state_origin);
                if (vsOrigin != null) {
                    vsCurrent.width = vsOrigin.width;
                    vsCurrent.height = vsOrigin.height;
                }
            }
            //获取 需要被设置的属性值
            ViewState vsTarget = getState(target, tagKey);
            if (vsTarget != null) {
                //动画属性设置
                animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
                animator.addUpdateListener(new ViewStateUpdateListener(target, vsCurrent, vsTarget));
            }
        }
        // A holder comes back even when target is null or no target state was recorded, and in
        // those cases its animator is null.
        return new AnimatorHolder(animator);
    }

    //-- holder
    public static class AnimatorHolder {

        public ValueAnimator animator;

        public AnimatorHolder(ValueAnimator animator) {
            this.animator = animator;
        }
    }
}
