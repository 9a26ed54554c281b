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
        return view.getTag(tagKey) != null ? (ViewState) view.getTag(tagKey) : null;
    }

    /**
     * 根据key值来 获取元素的状态值
     */
    public static ViewState captureState(View view, int tagKey) {
        if (view == null) return null;
        ViewState ev = getState(view, tagKey);
        if (ev == null) { //no recorded state, record it
            ev = new ViewState(tagKey);
            view.setTag(tagKey, ev);
        }
        //获取最新的属性值
        ev.width = view.getWidth();
        ev.height = view.getHeight();
        //自身属性  获取自身的属性
        ev.translationX = view.getTranslationX();
        ev.translationY = view.getTranslationY();
        //缩放
        ev.scaleX = view.getScaleX();
        ev.scaleY = view.getScaleY();
        //透明度
        ev.alpha = view.getAlpha();
        return ev;
    }

    public static AnimatorHolder createAnimator(View target, int tagKey) {
        ValueAnimator ret = null;
        if (target != null) {
            ViewState vsa = captureState(target, R.id.state_current);
            //复原原始状态 vsc.width vsc.height为0,那么久用原始的 width height来覆盖
            if (vsa.width == 0 && vsa.height == 0) {
                ViewState vso = getState(target, R.id.state_origin);
                if (vso != null) {
                    vsa.width = vso.width;
                    vsa.height = vso.height;
                }
            }
            //获取 需要被设置的属性值
            ViewState vsb = getState(target, tagKey);
            if (vsb != null) {
                //动画属性设置
                ret = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
                ret.addUpdateListener(new ViewStateUpdateListener(target, vsa, vsb));
            }
        }
        return new AnimatorHolder(ret);
    }

    //-- holder
    public static class AnimatorHolder {

        public ValueAnimator animator;

        public AnimatorHolder(ValueAnimator animator) {
            this.animator = animator;
        }
    }
}
