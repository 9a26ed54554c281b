/*
 * Stand-in for FloatingX's in-activity float window: containerGroup the content frame. The view
 * is the helper's layout, placed by its gravity and margins in the content frame.
 */
package com.petterp.floatingx.impl.control;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.petterp.floatingx.assist.FxBorderMargin;
import com.petterp.floatingx.assist.helper.ScopeHelper;
import com.petterp.floatingx.listener.control.IFxControl;

import java.lang.ref.WeakReference;

public class FxScopeControl<T> implements IFxControl {
    public final ScopeHelper helper;
    public WeakReference<FrameLayout> containerGroup;
    private View view;

    public FxScopeControl(ScopeHelper helper) {
        this.helper = helper;
    }

    @Override
    public View getView() {
        // The view stays where it is placed: it cannot be dragged and enableEdgeAdsorption is
        // ignored, unlike FloatingX's draggable window.
        if (view == null && containerGroup != null && containerGroup.get() != null) {
            FrameLayout frame = containerGroup.get();
            view = LayoutInflater.from(frame.getContext()).inflate(helper.config.layoutId, frame, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, helper.config.gravity.value);
            FxBorderMargin margin = helper.config.borderMargin;
            params.setMargins((int) margin.l, (int) margin.t, (int) margin.r, (int) margin.b);
            frame.addView(view, params);
        }
        return view;
    }

    @Override
    public void show() {
        if (getView() != null) view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        if (view != null) view.setVisibility(View.GONE);
    }
}
