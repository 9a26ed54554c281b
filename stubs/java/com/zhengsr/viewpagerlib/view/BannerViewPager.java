/*
 * Stand-in for viewpagerlib's banner pager: a plain FrameLayout.
 */
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerViewPager extends FrameLayout {

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
