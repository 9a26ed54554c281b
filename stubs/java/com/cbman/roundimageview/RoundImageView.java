/*
 * Stand-in for RoundImageView (com.cbman.roundimageview): a plain ImageView.
 */
package com.cbman.roundimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
