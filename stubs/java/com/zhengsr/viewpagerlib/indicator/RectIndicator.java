/*
 * Stand-in for viewpagerlib's rectangle indicator: a plain LinearLayout.
 */
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RectIndicator extends LinearLayout {

    public RectIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
