/*
 * Stand-in for FloatingX's in-activity float window (obfuscated names as the app uses them):
 * d the content frame, h() shows, f() hides, e() the window's view. The view is the helper's
 * layout, placed by its gravity and margins in the content frame.
 */
package j.m.a.b.a;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import j.m.a.a.c.c;

public class e_2<T> implements j.m.a.c.a.a {
    public final c helper;
    public WeakReference<FrameLayout> d;
    private View view;

    public e_2(c helper) {
        this.helper = helper;
    }

    public View e() {
        if (view == null && d != null && d.get() != null) {
            FrameLayout frame = d.get();
            view = LayoutInflater.from(frame.getContext()).inflate(helper.config.a_3, frame, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, helper.config.b_2.value);
            j.m.a.a.a margin = helper.config.h;
            params.setMargins((int) margin.b, (int) margin.a_3, (int) margin.d, (int) margin.c);
            frame.addView(view, params);
        }
        return view;
    }

    public void h() {
        if (e() != null) view.setVisibility(View.VISIBLE);
    }

    public void f() {
        if (view != null) view.setVisibility(View.GONE);
    }
}
